package es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api

import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.constraint.LTGraphConstraint
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef

/**
 * Picks one group of actions (one per failed constraint activation) of a state.
 *
 * @param[T] State type.
 */
interface SelectNeighbors<T> {
    /**
     * Returns the chosen group's own set (callers compare it by identity): the group to expand, or
     * the group to drop when [drop] is `true`.
     */
    fun compute(state: T, actions: List<Triple<LTGraphConstraint, LTGraphEventRef?, Set<LTGraphAction>>>, drop: Boolean): Set<LTGraphAction>
}
