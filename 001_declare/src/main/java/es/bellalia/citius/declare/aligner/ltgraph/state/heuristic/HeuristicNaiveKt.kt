/*
 * Estimates a cost of one for any state that is not a goal, and zero for goal states.
 */
@file:JvmName("HeuristicNaiveKt")

package es.bellalia.citius.declare.aligner.ltgraph.state.heuristic

import es.bellalia.citius.declare.aligner.ltgraph.state.LTGraphState

fun HeuristicNaive(): Heuristic<*> = object : Heuristic<LTGraphState> {
    override fun compute(state: LTGraphState) =
        if (state.isGoal()) 0L else 1L
}
