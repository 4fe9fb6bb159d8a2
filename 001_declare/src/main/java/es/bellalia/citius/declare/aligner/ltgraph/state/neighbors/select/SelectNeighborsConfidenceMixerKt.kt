/*
 * Builds a selector whose confidence for each group is the weighted sum of the given selectors'
 * confidences, so the inherited compute picks the group with the highest sum. For example, weights
 * 0.7 and 0.3 with confidences 1.0 and 0.0 for one group give 0.7. The JvmName fixes the name of
 * the generated class.
 */
@file:JvmName("SelectNeighborsConfidenceMixerKt")

package es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select

import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.constraint.LTGraphConstraint
import es.bellalia.citius.declare.aligner.ltgraph.state.LTGraphState
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.SelectNeighbors
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.SelectNeighborsWithConfidenceImpl

/**
 * Picks the group with the highest weighted sum of the selectors' confidences.
 */
fun SelectNeighborsConfidenceMixer(
    selectors: List<Pair<SelectNeighborsWithConfidenceImpl<*>, Double>>
): SelectNeighbors<*> {
    // The cast lets every selector be called with the same LTGraphState.
    @Suppress("UNCHECKED_CAST")
    val casted = selectors.map { (s, w) -> s as SelectNeighborsWithConfidenceImpl<LTGraphState> to w }
    return object : SelectNeighborsWithConfidenceImpl<LTGraphState>() {
        override fun confidences(
            state: LTGraphState,
            actions: List<Triple<LTGraphConstraint, LTGraphEventRef?, Set<LTGraphAction>>>,
            drop: Boolean
        ): List<Double> {
            // One slot per group, in the order of actions, starting at 0.
            val sum = DoubleArray(actions.size)
            // A weight of 0 removes a selector's influence; when the weights do not add up to 1
            // the sums can leave [0, 1], which is harmless since only the maximum is used.
            casted.forEach { (s, w) -> s.confidences(state, actions, drop).forEachIndexed { i, c -> sum[i] += w * c } }
            return sum.toList()
        }
    }
}
