/*
 * Scores each candidate action by the heuristic value of the child state it produces. With a
 * heuristic argument, that heuristic is computed on the child; without one, the child is expanded
 * with state.metrics and its own heuristic field is the score. An action whose expansion returns
 * null gets positive infinity. Scores combine through the given stat selector, mean by default,
 * and true is passed to SelectNeighborsStatBased.
 */
package es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select

import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.constraint.LTGraphConstraint
import es.bellalia.citius.declare.aligner.ltgraph.state.LTGraphState
import es.bellalia.citius.declare.aligner.ltgraph.state.heuristic.Heuristic
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.SelectNeighborsStatBased
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.SelectNeighborsWithConfidenceImpl
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.StatSelector
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.StatSelectorMean

fun SelectNeighborsByLessHeuristic(
    heuristicRaw: Heuristic<*>? = null,
    statSelector: StatSelector = StatSelectorMean()
): SelectNeighborsWithConfidenceImpl<*> {
    // as? keeps null for a null argument; because the generic parameter is erased, any non-null
    // Heuristic passes unchecked.
    val heuristic = heuristicRaw as? Heuristic<LTGraphState>
    return object : SelectNeighborsStatBased<LTGraphState>(statSelector, true) {

        override fun computeAction(
            state: LTGraphState,
            constraint: LTGraphConstraint,
            activation: LTGraphEventRef?,
            action: LTGraphAction
        ): Double {

            // Score the action by the heuristic of the resulting child state
            val childState = state.expand(action, if (heuristicRaw != null) null else state.metrics);

            // Cannot sort an invalid child
            if (childState == null) {
                // An unexpandable action gets the largest possible score.
                return Double.POSITIVE_INFINITY;
            }

            println("SelectNeighborsByLessHeuristic: ${childState.heuristic}");
            // heuristic is non-null exactly when heuristicRaw was given, matching the second
            // argument chosen for expand above.
            return when{
                heuristic != null -> heuristic.compute(childState).toDouble();
                else -> childState.heuristic.toDouble();
            }
        }
    }
}
