package es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api

import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.constraint.LTGraphConstraint
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef

/**
 * Selector that gives every group a confidence in [0, 1] and picks the group with the highest one
 * (the first on ties).
 */
abstract class SelectNeighborsWithConfidenceImpl<T> : SelectNeighbors<T> {
    /**
     * Confidence of each group, by index, of being the one to pick (to drop if [drop]).
     */
    abstract fun confidences(state: T, actions: List<Triple<LTGraphConstraint, LTGraphEventRef?, Set<LTGraphAction>>>, drop: Boolean): List<Double>

    override fun compute(state: T, actions: List<Triple<LTGraphConstraint, LTGraphEventRef?, Set<LTGraphAction>>>, drop: Boolean): Set<LTGraphAction> {
        val conf = confidences(state, actions, drop)
        return actions[conf.indices.maxBy { conf[it] }].third
    }
}
