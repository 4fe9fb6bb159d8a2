/*
 * Builds Graphviz DOT attributes for a search action, labelled from its toString by default.
 */
package es.bellalia.citius.declare.util.algorithms.astar

import es.bellalia.citius.declare.util.misc.Dot

interface Action {

    fun toDot(): String {
        // Extra attributes, if any, follow the label after a comma.
        return "label=${toDotLabel()}" + (toDotExtra()?.let { ",$it" } ?: "")
    }

    fun toDotLabel(): String {
        return Dot.label(toString())
    }

    fun toDotExtra(): String? {
        return null
    }

}
