package es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api

import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.constraint.LTGraphConstraint
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef

/**
 * Scores each action with [computeAction], reduces each group's scores with [statSelector] and
 * scales them to confidences. With [lowerIsBetter] the lowest score is picked to expand; when
 * dropping the order is inverted.
 */
abstract class SelectNeighborsStatBased<T>(
    private val statSelector: StatSelector,
    private val lowerIsBetter: Boolean
) : SelectNeighborsWithConfidenceImpl<T>() {

    abstract fun computeAction(state: T, constraint: LTGraphConstraint, activation: LTGraphEventRef?, action: LTGraphAction): Double

    override fun confidences(state: T, actions: List<Triple<LTGraphConstraint, LTGraphEventRef?, Set<LTGraphAction>>>, drop: Boolean): List<Double> {
        val scores = actions.map { (c, act, group) -> statSelector.compute(group.map { computeAction(state, c, act, it) }) }
        val finite = scores.filter { it.isFinite() }
        val min = finite.minOrNull() ?: 0.0
        val max = finite.maxOrNull() ?: 0.0
        return scores.map { s ->
            // Failed expansions (infinite scores) stay at the top of the scale
            val norm = when {
                s == Double.POSITIVE_INFINITY -> 1.0
                max <= min -> 0.5
                else -> (s - min) / (max - min)
            }
            if (lowerIsBetter != drop) 1.0 - norm else norm
        }
    }
}
