package es.bellalia.citius.declare.aligner.ltgraph.state.suboptimal

import es.bellalia.citius.declare.aligner.ltgraph.state.LTGraphState

/**
 * Follows the first applicable action of each state, never revisiting a state, until a goal (its
 * cost) or a dead end (`null`).
 */
class GreedySuboptimal : SuboptimalAlgorithm<LTGraphState> {
    override fun compute(state: LTGraphState): Long? {
        var curr = state
        val seen = mutableSetOf(curr)
        while (!curr.isGoal()) {
            curr = curr.actions(null).firstNotNullOfOrNull { a -> curr.expand(a, null)?.takeIf { seen.add(it) } } ?: return null
        }
        return curr.cost
    }
}
