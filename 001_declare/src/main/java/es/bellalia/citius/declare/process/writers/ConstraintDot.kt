/*
 * Exposes a constraint's Dot node attributes and its optional labelled edge.
 */
package es.bellalia.citius.declare.process.writers

interface ConstraintDot {

    val activities: Map<String, List<String>>

    val edge: Pair<Pair<Set<String>, Set<String>>, List<String>>?

}
