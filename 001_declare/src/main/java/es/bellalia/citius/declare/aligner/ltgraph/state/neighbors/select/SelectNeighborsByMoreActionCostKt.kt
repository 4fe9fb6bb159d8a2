/*
 * Scores each action by its cost alone, divided by Fix.COST_BASE as a double, without expanding
 * the state; the constraint and activation are ignored. Scores combine through the given stat
 * selector, mean by default, and false is passed where the two less-based selectors pass true.
 */
package es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select

import es.bellalia.citius.declare.aligner.ltgraph.action.Fix
import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.constraint.LTGraphConstraint
import es.bellalia.citius.declare.aligner.ltgraph.state.LTGraphState
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.SelectNeighborsStatBased
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.SelectNeighborsWithConfidenceImpl
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.StatSelector
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.StatSelectorMean

fun SelectNeighborsByMoreActionCost(
    statSelector: StatSelector = StatSelectorMean()
): SelectNeighborsWithConfidenceImpl<*> {
    return object : SelectNeighborsStatBased<LTGraphState>(statSelector, false) {

        /**
         * E.g. a cost of 3 * Fix.COST_BASE scores 3.0; the division is done in doubles, so half of
         * COST_BASE scores 0.5 instead of truncating to 0.
         */
        override fun computeAction(
            state: LTGraphState,
            constraint: LTGraphConstraint,
            activation: LTGraphEventRef?,
            action: LTGraphAction
        ): Double{
            // Action cost in units of Fix.COST_BASE
            return action.cost.toDouble() / Fix.COST_BASE;

        }
    }
}
