/*
 * Scores each candidate action by expanding the state with it and totalling, over each constraint
 * still unsatisfied in the child, the absolute values of its expected per-activation target
 * deltas. An action whose expansion returns null gets positive infinity. The given stat selector,
 * mean by default, combines per-action scores, and true is passed to SelectNeighborsStatBased, as
 * in the less-heuristic selector.
 */
package es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select

import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.constraint.CheckerAndAlignerOpts
import es.bellalia.citius.declare.aligner.ltgraph.constraint.LTGraphConstraint
import es.bellalia.citius.declare.aligner.ltgraph.state.LTGraphState
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.SelectNeighborsStatBased
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.SelectNeighborsWithConfidenceImpl
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.StatSelector
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.StatSelectorMean
import kotlin.math.abs

fun SelectNeighborsByLessConflicts(
    statSelector: StatSelector = StatSelectorMean()
): SelectNeighborsWithConfidenceImpl<*> {
    return object : SelectNeighborsStatBased<LTGraphState>(statSelector, true) {
        override fun computeAction(
            state: LTGraphState,
            constraint: LTGraphConstraint,
            activation: LTGraphEventRef?,
            action: LTGraphAction
        ): Double {

            // The child is expanded with null as the second argument and is used here only to read
            // its unsatisfied constraints.
            val newState = state.expand(action, null);

            // Cannot sort an invalid child
            if (newState == null) {
                // Positive infinity is the largest possible score, so an unexpandable action can
                // never score lower than one that expands.
                return Double.POSITIVE_INFINITY;
            }

            // Stays 0 when the child has no unsatisfied constraints or all their deltas are zero.
            var conflicts = 0;

            newState.unsatisfiedConstraints.forEach {
                // Each pair's second value is a signed delta, and abs makes negative and positive
                // deltas both add; e.g. deltas 2, -1 and 0 sum to 3.
                val sum = it.expectedDeltaTargetsPerActivation(
                        CheckerAndAlignerOpts(
                                checker = newState.checker,
                                alignerOpts = newState.aligner.opt
                        )
                ).fold(0) { acc, pair ->
                    acc + abs(pair.second)
                }

                conflicts = conflicts.plus(sum)
            }

            // Return conflicts when present (otherwise, 0)
            return conflicts.toDouble();
        }
    }
}
