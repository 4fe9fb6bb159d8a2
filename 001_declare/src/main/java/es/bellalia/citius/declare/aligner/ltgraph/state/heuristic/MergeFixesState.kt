/*
 * Builds a search state that combines the fixes of one chosen action per group into shared fix
 * groups. Each expansion takes the lowest group still set in remainingActions and offers one
 * MergeFixesAction per action in that group. It then merges that action's fixes into a copy of
 * choices and clears that group's bit. A fix that merges through checker replaces a slot and is
 * tried again for further merges. A fix that merges nowhere starts a new group.
 */
package es.bellalia.citius.declare.aligner.ltgraph.state.heuristic

import es.bellalia.citius.declare.aligner.ltgraph.action.Fix
import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker
import es.bellalia.citius.declare.util.algorithms.astar.Metrics
import es.bellalia.citius.declare.util.algorithms.astar.State
import es.bellalia.citius.declare.util.collections.BitSet
import es.bellalia.citius.declare.util.misc.Dot

data class MergeFixesState(
    val checker: ModelChecker,
    val choices: List<List<Fix>>,
    val remainingActions: BitSet,
    val allActions: List<Set<LTGraphAction>>,
    override val parent: MergeFixesState?=null,
    override val lastAction: MergeFixesAction?=null
) : State<MergeFixesState, MergeFixesAction, Metrics> {
    /**
     * Adds one per fix on top of the fix costs, so among plans of equal fix cost the one with
     * fewer fixes is cheaper; e.g. [[cost 2, cost 0]] gives 3 + 1 = 4.
     */
    override val cost = choices.sumOf { f -> f.sumOf { it.cost + 1L } }
    /**
     * Same sum without the per-fix surcharge; for that example it is 2.
     */
    val actualCost get() = choices.sumOf { f -> f.sumOf { it.cost } }

    /**
     * One while any group is still left to pick, since at least one more step remains; zero at the
     * goal.
     */
    override val heuristic: Long = if(remainingActions.nextSetBit() >= 0) 1L else 0L

    override fun actions(metrics: Metrics?): List<MergeFixesAction> {
        val group = remainingActions.nextSetBit()
        // No group left means a goal state with no successors.
        if(group < 0) return emptyList()
        return allActions[group].map { MergeFixesAction(it, group) }
    }

    override fun expand(action: MergeFixesAction, metrics: Metrics?): MergeFixesState {
        // Copies each group into a new list so the merge leaves this state's choices untouched.
        val allChoices = choices.map { it.toMutableList() }.toMutableList()
        val newFixes = action.toMerge.fixes.toMutableList()
        if(allChoices.isEmpty())
            // With nothing chosen yet, the action's fixes become the first group as they stand.
            allChoices += newFixes
        else
            mergeNewFixes(allChoices, newFixes)
        val newRem = BitSet(remainingActions)
        newRem[action.toRemoveGroup] = false
        return MergeFixesState(checker, allChoices, newRem, allActions, this, action)
    }

    private fun mergeNewFixes(allChoices: MutableList<MutableList<Fix>>, pendingFixes: MutableList<Fix>) {
        val previouslyMerged = mutableSetOf<Fix>()
        val newGroupFixes = mutableListOf<Fix>()
        while (pendingFixes.isNotEmpty()) {
            // Takes from the end, so a merged result appended below is the next one tried.
            val toMerge = pendingFixes.removeAt(pendingFixes.lastIndex)
            val previousMerge = toMerge in previouslyMerged
            // Each entry pairs a deferred write into a group slot with the merged fix it would
            // store.
            val destination = mutableListOf<Pair<() -> Unit, Fix>>()
            // Try to merge with previous options
            allChoices.forEach { prevFixGroup ->
                prevFixGroup.forEachIndexed { prevFixIndex, prevFix ->
                    if (previousMerge && toMerge == prevFix) return@forEachIndexed
                    val f = prevFix.merge(toMerge, checker)
                    if (f != null)
                        destination += {
                            prevFixGroup[prevFixIndex] = f
                        } to f
                }
            }

            // toMerge.cost is the same for every option, so this picks the cheapest merged fix.
            val mergeOption1 = destination.minByOrNull { toMerge.cost + it.second.cost }
            if (mergeOption1 != null) {
                val (doMerge, merged) = mergeOption1
                // Only the cheapest option is written back; the other candidate merges are
                // discarded.
                doMerge()
                // A re-queued result already sits in some group, so its old copy is dropped after
                // writing the new merge.
                if (previousMerge) {
                    for (groups in allChoices) {
                        val removeAt = groups.indexOf(toMerge)
                        if (removeAt >= 0) {
                            groups.removeAt(removeAt)
                            break
                        }
                    }
                }
                // The merged fix is queued again so it can absorb fixes in other slots too.
                pendingFixes += merged
                previouslyMerged += merged
            } else if (!previousMerge) {
                // A fresh fix that merged nowhere goes into a new group; a re-queued one already
                // sits in a group.
                newGroupFixes += toMerge
            }
        }
        if (newGroupFixes.isNotEmpty()) allChoices += newGroupFixes
    }

    override fun equals(other: Any?): Boolean {
        // Only choices and remainingActions count, so the same combination reached by different
        // paths is equal.
        return (other as? MergeFixesState)?.let { choices == other.choices && remainingActions == other.remainingActions } ?: false
    }

    override fun hashCode(): Int {
        return choices.hashCode() * 31 + remainingActions.hashCode()
    }

    override fun toDotLabel(): String = Dot.label(
        choices.joinToString("\\l") { g -> g.joinToString { it.toDotLabelContents() } }
    )
}
