/*
 * Builds SetInitOrEnd fixes with the init flag preset: true for a new init, false for a new end.
 */
package es.bellalia.citius.declare.aligner.ltgraph.action.impls

import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventChain

/**
 * With check set to true, construction throws if the chain has no events.
 */
fun SetInit(newInit: LTGraphEventChain, check: Boolean = false): SetInitOrEnd {
    return SetInitOrEnd(newInit, true, check)
}

fun SetEnd(newEnd: LTGraphEventChain, check: Boolean = false): SetInitOrEnd {
    return SetInitOrEnd(newEnd, false, check)
}
