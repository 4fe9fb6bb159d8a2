/*
 * Chain of events whose clone copies every event into a new list, so edits to the copy's list
 * leave the original's alone; toString joins events with '<'.
 */
package es.bellalia.citius.declare.aligner.ltgraph.state.model

import es.bellalia.citius.declare.util.collections.digraph.DigraphCloneable

data class LTGraphEventChain(val events: MutableList<LTGraphEvent>) : DigraphCloneable<LTGraphEventChain> {
    override fun clone(): LTGraphEventChain = copy(events = events.mapTo(mutableListOf()) { it.clone() })
    override fun toString(): String = events.joinToString("<")
}
