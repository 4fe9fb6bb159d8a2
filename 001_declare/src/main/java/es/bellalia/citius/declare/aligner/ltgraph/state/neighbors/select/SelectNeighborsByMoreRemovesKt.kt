/*
 * Scores each action by how many of its fixes are InsertRemoveEvent fixes with insert false,
 * without expanding the state. Per-action scores are always combined with StatSelectorSum, not a
 * caller-chosen statistic. The backwards argument is passed straight through as the flag of
 * SelectNeighborsStatBased and defaults to false.
 */
package es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select

import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.InsertRemoveEvent
import es.bellalia.citius.declare.aligner.ltgraph.constraint.LTGraphConstraint
import es.bellalia.citius.declare.aligner.ltgraph.state.LTGraphState
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.SelectNeighborsStatBased
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.SelectNeighborsWithConfidenceImpl
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.StatSelectorSum

fun SelectNeighborsByMoreRemoves(
    backwards: Boolean = false
): SelectNeighborsWithConfidenceImpl<*> {
    // Scores are summed; more removes is better, or fewer when backwards.
    return object : SelectNeighborsStatBased<LTGraphState>(StatSelectorSum(), backwards) {
        /**
         * Counts the remove fixes of the action.
         */
        override fun computeAction(
            state: LTGraphState,
            constraint: LTGraphConstraint,
            activation: LTGraphEventRef?,
            action: LTGraphAction
        ): Double{
            // Fixes of other types and InsertRemoveEvent fixes with insert set are not counted;
            // e.g. fixes remove, insert, remove score 2.0, and an action with no fixes scores 0.0.
            return action.fixes.count { it is InsertRemoveEvent && !it.insert }.toDouble()
        }
    }
}
