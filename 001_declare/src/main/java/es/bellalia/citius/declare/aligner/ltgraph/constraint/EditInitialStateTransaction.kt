/*
 * Merges two neighbouring event chains in place: the first chain ending with toMerge.first and the
 * chain right after it, which must start with toMerge.second, become one chain with both event
 * lists in order. Only the first such chain is tried; otherwise error() throws.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint

import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEvent
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventChain

import kotlin.Pair

data class EditInitialStateTransaction(val toMerge: Pair<LTGraphEvent, LTGraphEvent>) {
    fun apply(events: MutableList<LTGraphEventChain>) {
        val it = events.listIterator()
        while (it.hasNext()) {
            val chain = it.next()
            val edgeEvent = chain.events.last()
            if (edgeEvent == toMerge.first) {
                // Throws NoSuchElementException if the matched chain is the last one in the list.
                val nextEvent = it.next()
                val nextEdgeEvent = nextEvent.events.first()
                if (nextEdgeEvent == toMerge.second) {
                    val newChain = nextEvent.clone()
                    newChain.events.addAll(0, chain.events)
                    // Step back to the first chain, drop it and replace the second one with the merged chain
                    it.previous()
                    it.previous()
                    it.remove()
                    // ListIterator.set() needs a next() after remove(), so this call is required.
                    it.next()
                    it.set(newChain)
                } else {
                    error("The chains to merge are not next to each other. Expected $toMerge but found $edgeEvent and $nextEdgeEvent")
                }
                return
            }
        }
        error("The chains to merge were not found")
    }
}
