package es.bellalia.citius.declare.aligner.ltgraph.state.heuristic

import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.constraint.LTGraphConstraint
import es.bellalia.citius.declare.aligner.ltgraph.state.LTGraphState
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.SelectNeighbors
import es.bellalia.citius.declare.util.algorithms.astar.AStarSearch
import es.bellalia.citius.declare.util.algorithms.astar.Metrics
import es.bellalia.citius.declare.util.cache.InfiniteCache
import es.bellalia.citius.declare.util.collections.BitSet
import es.bellalia.citius.declare.util.collections.PairingHeap

/**
 * Heuristic that merges the fixes of each action and solves the merging of the remaining action
 * groups by A*. Action groups are dropped while the number of combinations exceeds the limit.
 *
 * @param[maxActionCombinations] Maximum number of action combinations allowed.
 * @param[dropSelectorRaw] Drop selector implementation.
 */
class HeuristicByMergingImpl(
    private val maxActionCombinations: Int,
    @Suppress("UNCHECKED_CAST")
    dropSelectorRaw: SelectNeighbors<*>
) : Heuristic<LTGraphState> {

    /**
     * Unchecked cast: a selector built for another state type fails only when it is called, not
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    private val dropSelector = dropSelectorRaw as SelectNeighbors<LTGraphState>

    override fun compute(state: LTGraphState): Long {

        // Extract actions if available and check initial state
        val allActionsTmp = state.allActions ?: return 0
        // With no actions left, a goal costs nothing and any other state is treated as
        // unreachable. Half of Long.MAX_VALUE leaves room for adding further costs without
        // overflow.
        if (allActionsTmp.isEmpty()) return if (state.isGoal()) 0 else Long.MAX_VALUE / 2

        return state.heuristic()
    }

    private fun LTGraphState.heuristic(): Long {

        // Merge the fixes of every action
        val actionsMeta = allActions!!.mapTo(mutableListOf()) { preprocessAllActionsGroup(this, it) }

        // Remove action groups until we get an acceptable number of combinations
        while (actionsMeta.size > 1) {

            // Compute current number of combinations, stopping once the limit is exceeded
            var product = 1L
            // The number of combinations is the product of the group sizes. For example, sizes 10,
            // 20 and 10 give 2000, which exceeds the default limit of 1000.
            for (ag in actionsMeta) {
                product = multiplyOrMaxOnOverflow(product, ag.third.size.toLong())
                if (product > maxActionCombinations) break
            }
            if (product <= maxActionCombinations) break

            // Select a group of actions to drop
            val toDrop = dropSelector.compute(this, actionsMeta.toList(), true)
            // Identity comparison removes exactly the chosen group, even if another group holds
            // equal actions.
            actionsMeta.removeAll { it.third === toDrop }

            // Update dropped actions statistics
            metrics?.let { it.heuristicDroppedSum += 1 }
        }

        // Solve the merging of the remaining actions
        val actions = actionsMeta.map { it.third }
        val subsearchMetrics = Metrics()
        // The sub-search uses the aligner's interrupt, so stopping the alignment also stops the
        // heuristic.
        val searcher = AStarSearch(PairingHeap(), InfiniteCache<MergeFixesState, Long>(), subsearchMetrics, aligner.opt.interrupt)
        // Every remaining group starts as not yet merged.
        val remainingActions = BitSet(actions.size) { true }
        val result = searcher.search(
            listOf(
                MergeFixesState(
                    checker,
                    emptyList(),
                    remainingActions,
                    actions.toList()
                )
            )
        )

        // Add partial heuristics statistics
        metrics?.heuristicMetricsSum?.let {

            it.expandedStates += subsearchMetrics.expandedStates
            it.discoveredStates += subsearchMetrics.discoveredStates
            it.duplicateStates += subsearchMetrics.duplicateStates
            // -1 means unknown: a sub-search without a solution adds nothing, and the first depth replaces the -1.
            if (subsearchMetrics.latestSolutionDepth > -1) it.latestSolutionDepth = maxOf(it.latestSolutionDepth, 0) + subsearchMetrics.latestSolutionDepth
            it.searchTime += subsearchMetrics.searchTime
            it.memoryUsage += subsearchMetrics.memoryUsage
        }

        // A null result means the sub-search found no merge, so the state gets the same
        // unreachable cost as above.
        if (result != null) {

            // Update metrics
            val heuristic = result.actualCost
            metrics?.let { it.heuristicSum += heuristic }
            return heuristic
        }

        return Long.MAX_VALUE / 2
    }

    // Merges the fixes of every action in the group
    private fun preprocessAllActionsGroup(
        state: LTGraphState,
        group: Triple<LTGraphConstraint, LTGraphEventRef?, Set<LTGraphAction>>
    ): Triple<LTGraphConstraint, LTGraphEventRef?, Set<LTGraphAction>> = group
        .run {

            val r = mutableSetOf<LTGraphAction>()

            this.third.forEach {

                // Each action's own fixes are merged first, which can shrink the sub-search.
                val merged = mergeAll(it.fixes.toMutableList(), state.checker)
                r.add(it.copy(merged))
            }

            Triple(this.first, this.second, r)
        }

    // Multiplies, returning Long.MAX_VALUE when the result overflows to a negative number
    private fun multiplyOrMaxOnOverflow(a: Long, b: Long) =

        (a * b).run { if (this < 0) Long.MAX_VALUE else this }
}
