/*
 * Wraps another selector and always delegates to it, optionally narrowing the candidate actions
 * first. When drop is true the full action list goes straight through. Otherwise each filter is
 * applied in order to the full list, and the first filter returning a non-empty group has that
 * group passed on instead. If no filter yields anything, the full list is passed.
 */
package es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select

import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.constraint.LTGraphConstraint
import es.bellalia.citius.declare.aligner.ltgraph.state.LTGraphState
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.SelectNeighbors

fun SelectNeighborsByConstraint(ties: SelectNeighbors<*>): SelectNeighbors<*> {
    return object : SelectNeighbors<LTGraphState> {
        /**
         * The cast is unchecked, so a selector built for another state type is not rejected here.
         */
        val TIES = ties as SelectNeighbors<LTGraphState>

        val filters = listOf<(List<Triple<LTGraphConstraint, LTGraphEventRef?, Set<LTGraphAction>>>) -> List<Triple<LTGraphConstraint, LTGraphEventRef?, Set<LTGraphAction>>>> (

        );

        override fun compute(
            state: LTGraphState,
            actions: List<Triple<LTGraphConstraint, LTGraphEventRef?, Set<LTGraphAction>>>,
            drop: Boolean
        ): Set<LTGraphAction> {
            //Don't filter anything if we're going to drop the nodes anyway
            return when {
                drop -> TIES.compute(state, actions, drop)
                else -> {
                    filters.forEach {filter ->
                        val actionGroup = filter(actions);
                        // Order matters: the first non-empty group wins and later filters are
                        // never tried, while an empty group falls through to the next filter.
                        if(actionGroup.isNotEmpty()){
                            return TIES.compute(state, actionGroup, drop);
                        }
                    }

                    // Reached when no filter produced a non-empty group, so the actions are passed
                    // on unchanged.
                    return TIES.compute(state, actions, drop);
                }
            }
        }
    }
}
