/*
 * Always estimates zero remaining cost, so the search gets no heuristic guidance.
 */
@file:JvmName("HeuristicNoneKt")

package es.bellalia.citius.declare.aligner.ltgraph.state.heuristic

import es.bellalia.citius.declare.aligner.ltgraph.state.LTGraphState

fun HeuristicNone(): Heuristic<*> = object : Heuristic<LTGraphState> {
    override fun compute(state: LTGraphState) = 0L
}
