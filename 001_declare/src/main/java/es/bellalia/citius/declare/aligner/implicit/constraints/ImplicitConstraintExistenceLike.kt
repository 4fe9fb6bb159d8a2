/*
 * Tracks how many times a set of target activities occurs in a trace and proposes insertions or
 * removals that bring the total into a target range. Counts are loaded from the trace and checked
 * against the range, which decides whether the constraint is satisfied and whether a single insert
 * or remove Fix is proposed. execute then replays each Fix onto a copy of the per-activity counts
 * and builds the result through new_. splitFix separates a Fix that mixes target and other
 * activities into per-group alternatives, capping removals at what the target group holds.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.actions.Fix
import es.bellalia.citius.declare.aligner.implicit.actions.ImplicitAction
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.util.misc.Interrupt
import kotlin.math.abs
import kotlin.math.min

interface ImplicitConstraintExistenceLike<T : ImplicitConstraint<T>> : ImplicitConstraint<T> {
    /**
     * One (activity, occurrence count) pair per target activity; computeNewCurCount looks entries
     * up by activity, and any negative count makes the constraint unsatisfied.
     */
    val curCount: List<Pair<Int, Int>>

    /**
     * Sum of all per-activity counts, e.g. [(1,2),(2,3)] gives 5; this total is what is tested
     * against targetCount.
     */
    val curCountTotal: Int
        get() = curCount.sumOf { it.second }

    val targetActs: List<Int>
    /**
     * Allowed range for the total; an empty range makes actions return nothing.
     */
    val targetCount: IntRange

    override fun load(trace: AlignerTrace<*>, newSharedState: SharedState): T {
        // Seeds one pair per target activity, in targetActs order, from the trace's occurrence
        // counts.
        return new_(targetActs.map { it to trace.occurrenceCount(it)  }, newSharedState)
    }

    override fun isSatisfied(interrupt: Interrupt): Boolean =
        curCountTotal in targetCount && curCount.all { it.second >= 0 }

    override fun actions(interrupt: Interrupt): Sequence<ImplicitAction> =
        when {
            targetCount.isEmpty() -> emptySequence()
            // Example: with range 2..4, a total of 1 asks for one insertion and a total of 6 asks
            // to remove two.
            curCountTotal < targetCount.first -> {
                val missing = targetCount.first - curCountTotal
                actionsAddMissing(sharedState, missing, targetActs)
            }
            curCountTotal > targetCount.last -> {
                val extra = curCountTotal - targetCount.last
                actionsRemoveExtraAuto(sharedState, extra)
            }
            else -> emptySequence() /* curCountTotal in targetCount */
        }

    /**
     * Insert positions run through traceSize itself, after the last event, while removals below
     * use 0 until traceSize.
     */
    fun actionsAddMissing(sharedState: SharedState, missing: Int, acts: List<Int>) = sequenceOf(
        ImplicitAction(
            listOf(
                Fix(true, 0..sharedState.traceSize, acts, missing)
            ),
            this to "Not enough of $acts, expected at least $missing more"
        )
    )

    /**
     * Only activities with a positive count, and when filterActs is given only those listed there,
     * are offered for removal.
     */
    fun actionsRemoveExtraAuto(sharedState: SharedState, extra: Int, filterActs: List<Int>? = null) =
        actionsRemoveExtra(sharedState,
            curCount.filter { (act, count) ->
                (filterActs == null || act in filterActs) && count > 0
            }.map { it.first },
            extra)

    fun actionsRemoveExtra(sharedState: SharedState, extraActs: List<Int>, extra: Int) = sequenceOf(
        ImplicitAction(
            listOf(
                Fix(false, 0 until sharedState.traceSize, extraActs, extra)
            ),
            this to "Too many of $extraActs, expected $extra less"
        )
    )

    override fun splitFix(prevFixes: List<List<SplitFixInfo>>, fix: Fix, interrupt: Interrupt): Sequence<List<SplitFixInfo>> {
        // r holds target activities and i the others, each in fix.acts order; empty groups are
        // dropped, so a fix with a single kind of activity is passed on unsplit.
        val (r, i) = fix.acts.partition { targetActs.contains(it) }
        val splits = listOf(r, i).filter { it.isNotEmpty() }
        return doSplitFix(splits, fix)
    }

    fun doSplitFix(splits: Collection<List<Int>>, fix: Fix): Sequence<List<SplitFixInfo>> =
        if (splits.size == 1) {
            sequenceOf(listOf(SplitFixInfo(fix, null)))
        } else {
            splits.asSequence().flatMap { splitActs ->
                if (fix.count <= 1) {
                    sequenceOf(listOf(SplitFixInfo(fix.copy(acts = splitActs), "acts")))
                } else {
                    val relevantGroup = targetActs.contains(splitActs[0])
                    // For removals the group's available occurrences decide the result: with
                    // curCount [(1,2),(2,1)], removing 4 over group [1,2] finds 3 available and
                    // becomes a removal of 3, while removing 2 keeps its count.
                    if (relevantGroup) {
                        sequenceOf(
                            if (fix.insert) {
                                // Do not track count, not relevant
                                listOf(SplitFixInfo(fix.copy(acts = splitActs), "acts-rel"))
                            } else {
                                // Generate split only until what is available
                                val relevantSubCount = curCount.sumOf { (act, count) ->
                                    if (act in splitActs) count else 0
                                }
                                when {
                                    // A removal is capped at the occurrences the group has; a
                                    // group with none gives no alternative.
                                    relevantSubCount >= fix.count ->
                                        listOf(SplitFixInfo(fix.copy(acts = splitActs), "acts-rel-rem"))
                                    relevantSubCount == 0 ->
                                        emptyList<SplitFixInfo>()
                                    else ->
                                        listOf(SplitFixInfo(fix.copy(acts = splitActs, count = relevantSubCount), "acts-rel-rem-fix"))
                                }
                            }
                        ).filter { it.isNotEmpty() }
                    } else {
                        // Generate splits of counts
                        (1..fix.count).asSequence().map { part1Count ->
                            val part2Count = fix.count - part1Count
                            // For non-target groups the count is divided between this group and
                            // the rest of the fix: count 3 gives (1,2), (2,1) and (3,0), the last
                            // leaving a zero-count remainder fix.
                            listOf(
                                SplitFixInfo(fix.copy(acts = splitActs, count = part1Count), "acts-irrel-1"),
                                SplitFixInfo(fix.copy(acts = fix.acts - splitActs.toSet(), count = part2Count), "acts-irrel-2")
                            )
                        }
                    }
                }
            }
        }

    override fun execute(
        action: ImplicitAction,
        newSharedStates: List<SharedState>,
        interrupt: Interrupt
    ): T? {
        // The last of the new shared states is used; with none given, the current shared state is
        // kept.
        val newSharedState = newSharedStates.lastOrNull() ?: sharedState
        // A result with count left over is invalid, and the action is then discarded by returning
        // null.
        val (_, valid, newCurCount) = computeNewCurCount(action, newSharedState)
        return if (valid) {
            new_(newCurCount, newSharedState)
        } else {
            null
        }
    }

    // Returns (modified, valid, updated counts per activity)
    fun computeNewCurCount(action: ImplicitAction, sharedState: SharedState): Triple<Boolean, Boolean, List<Pair<Int, Int>>> {
        var modified = false
        var valid = true
        // Works on a copy, so curCount itself is left unchanged.
        val newCurCount = curCount.toMutableList()
        for (fix in action.fixes) {
            // Only fixes whose first activity is a target change counts; in debug mode a check
            // asserts that all of its activities agree, as splitFix is meant to ensure.
            val relevant = targetActs.contains(fix.acts[0])
            if (sharedState.debug) {
                check(relevant == fix.acts.all { it in targetActs }) { "This should have been split into a different action: $fix from $action"}
            }
            if (relevant) {
                var remainingCount = fix.count
                for (act in fix.acts) {
                    if (remainingCount == 0) break
                    if (sharedState.debug) {
                        check(act in targetActs) { "This should have been split into a different action: $fix from $action"}
                    }
                    val idx = newCurCount.indexOfFirst { it.first == act }
                    if (sharedState.debug) {
                        check(idx != -1) { "Cannot add/remove activities that are not in the trace" }
                    }
                    val oldCount = newCurCount[idx].second
                    // An insertion puts the whole remaining count on the first activity, so the
                    // loop ends on the next pass; a removal drains activities in order. Example:
                    // with counts [(1,2),(2,3)], removing 4 over [1,2] takes 2 then 2 and leaves
                    // (2,1), while removing 6 leaves 1 unassigned.
                    val deltaCount = if (fix.insert) remainingCount else -min(oldCount, remainingCount)
                    remainingCount -= abs(deltaCount)
                    val newCount = oldCount + deltaCount
                    if (sharedState.debug) {
                        check(newCount >= 0) { "Cannot remove more activities than there are" }
                    }
                    newCurCount[idx] = act to newCount
                    modified = true
                }
                // Any count that could not be placed, as in the removal of 6 above, marks the
                // whole result invalid.
                if (valid && remainingCount != 0) {
                    valid = false
                }
            }
        }
        return Triple(modified, valid, newCurCount)
    }

    /**
     * Builds the constraint instance for the given counts and shared state; load and execute
     * create their results through it.
     */
    fun new_(curCount: List<Pair<Int, Int>>?, newSharedState: SharedState): T

}
