/*
 * Builds InsertRemoveEvent actions: insert refers to index 0 of the given chain, remove wraps an
 * existing event ref; with check on, inserting fails unless the chain holds exactly one event.
 */
package es.bellalia.citius.declare.aligner.ltgraph.action.impls

import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventChain
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef

fun InsertEvent(chain: LTGraphEventChain, check: Boolean = false): InsertRemoveEvent {
    if (check && chain.events.size != 1) {
        error("Cannot insert a chain with more than one event")
    }
    return InsertRemoveEvent(true, LTGraphEventRef(chain, 0), check)
}

fun RemoveEvent(event: LTGraphEventRef, check: Boolean = false): InsertRemoveEvent {
    return InsertRemoveEvent(false, event, check)
}
