/*
 * Checks and repairs a counting rule over an aligner trace: for each activation occurrence, the
 * occurrences of target acts inside a subclass-defined target range must number within
 * targetOccurrences. When activationActs is null, the rule is checked once with a null activation
 * instead. isSatisfied and actions both walk getActivationIndices and ask deltaTargetActs for the
 * shortfall or excess at each activation. actions turns a nonzero delta into candidate
 * ImplicitActions. splitFix breaks those into single-act, single-index fixes, which execute
 * applies to a copy of fullTrace before rebuilding the constraint through load and new_.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.actions.Fix
import es.bellalia.citius.declare.aligner.implicit.actions.ImplicitAction
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.util.misc.Interrupt
import kotlin.math.abs

/**
 * Unoptimized implementation of an implicit constraint.
 * For every activation, the number of target acts in its target range must lie within [targetOccurrences].
 */
abstract class ConstraintUnoptImplicit<T: ImplicitConstraint<T>>: ImplicitConstraint<T> {
    /**
     * When null, getActivationIndices yields a single null, so counting and fixing run once with
     * no activation index.
     */
    abstract val activationActs: List<Int>?
    abstract val targetActs: List<Int>
    /**
     * Called with insert = false when counting existing acts and with the fix direction when
     * placing a count fix, so an implementation may return a different range for insertion.
     */
    abstract fun targetRange(trace: AlignerTrace<*>, activationIndex: Int?, insert: Boolean): IntRange
    abstract val targetOccurrences: IntRange

    /** Returns the target range and whether it lies after the activation. */
    private fun targetRangeAndForward(trace: AlignerTrace<*>, activationIndex: Int?, insert: Boolean):
            Pair<IntRange, Boolean> {
        val range = targetRange(trace, activationIndex, insert)
        // Without an activation, the range is forward when it starts at the beginning of the trace.
        val rangeForward = if (activationIndex == null) range.first == 0 else activationIndex < range.first
        return range to rangeForward
    }

    abstract val fullTrace: AlignerTrace<*>
    abstract fun new_(fullTrace: AlignerTrace<*>, newSharedState: SharedState): T

    override fun load(trace: AlignerTrace<*>, newSharedState: SharedState): T
        = new_(trace, newSharedState)

    /**
     * The flatMap is lazy, so the interrupt is checked as each activation act's occurrences are
     * first pulled.
     */
    private fun getActivationIndices(interrupt: Interrupt): Sequence<Int?> {
        return activationActs?.asSequence()?.flatMap {
            interrupt.throwIfInterrupted()
            fullTrace.occurrences(it)
        } ?: sequenceOf(null) // Use target as activation
    }

    protected fun targetActsIndices(activationIndex: Int?, interrupt: Interrupt)
            = run {
        // Counting always uses the non-insert range over fullTrace, whatever direction a later fix
        // takes.
        val range = targetRange(fullTrace, activationIndex, false)
        targetActs.map {
            interrupt.throwIfInterrupted()
            // An empty range contributes no occurrences without querying the trace.
            if (range.isEmpty()) emptySequence() else fullTrace.occurrences(it, range)
        }
    }

    private fun targetActsCounts(activationIndex: Int?, interrupt: Interrupt)
            = targetActsIndices(activationIndex, interrupt).map { it.count() }

    /**
     * Computes how many target acts must be added (positive) or removed (negative) to reach [targetOccurrences].
     */
    protected open fun deltaTargetActs(activationIndex: Int?, interrupt: Interrupt): Int {
        val acts = targetActsCounts(activationIndex, interrupt).sumOf {
            interrupt.throwIfInterrupted()
            it
        }
        // Example with targetOccurrences 1..2: 0 acts gives +1, 4 acts gives 2 - 4 = -2, and 1 or
        // 2 acts gives 0.
        return if (acts in targetOccurrences) 0
        else if (acts < targetOccurrences.first) targetOccurrences.first - acts
        else targetOccurrences.last - acts
    }

    override fun isSatisfied(interrupt: Interrupt): Boolean {
        return isSatisfiedImpl(interrupt)
    }

    private fun isSatisfiedImpl(interrupt: Interrupt): Boolean {
        // all stops at the first activation whose count is out of bounds.
        return getActivationIndices(interrupt).all {  deltaTargetActs(it, interrupt) == 0 }
    }

    override fun actions(interrupt: Interrupt): Sequence<ImplicitAction> {
        // An empty bound can never be met, so no repair is offered at all.
        if (targetOccurrences.isEmpty()) return emptySequence()
        return getActivationIndices(interrupt).flatMap {
            val delta = deltaTargetActs(it, interrupt)
            if (delta == 0) return@flatMap emptySequence<ImplicitAction>()
            var allFixes = emptySequence<ImplicitAction>()
            // Stage 1 -> Remove activation. (Only if it exists, of course)
            if (it != null) allFixes += actionsRemActivation(it)
            // Stage 2 -> Add/Remove target acts in the target range.
            val deltaIsInsert = delta > 0
            // The range is requested with the insert flag matching the sign of delta, since
            // insertion and removal may use different ranges.
            val rangeDelta = targetRange(fullTrace, it, deltaIsInsert)
            // The remove-activation, count-fix and edge-case actions are concatenated, so each
            // nonzero delta offers all of them as alternatives.
            allFixes += actionsDeltaTarget(deltaIsInsert, rangeDelta, delta, targetActs)
            // Stage 3 -> Edge-cases that might be outside Add or Rem's scope
            actionsEdgeCases(deltaIsInsert, it, sharedState, allFixes)
        }
    }

    private fun actionsRemActivation(activationIndex: Int): Sequence<ImplicitAction> {
        // Removes exactly the act at the activation's own index, once.
        return sequenceOf(
            ImplicitAction(
                listOf(Fix(false, activationIndex..activationIndex, listOf(fullTrace[activationIndex]), 1)),
                this to "rem-activation"
            )
        )
    }

    /** Fix that inserts or removes |delta| of the given acts within the range. */
    protected open fun actionsDeltaTarget(insert: Boolean, range: IntRange, delta: Int, acts: List<Int>):
            Sequence<ImplicitAction> {
        // A single Fix covers the whole range and all target acts with count |delta|; splitFix
        // later expands it into single-index choices.
        return sequenceOf(
            ImplicitAction(
                listOf(Fix(insert, range, acts, abs(delta))),
                this to "fix-target-count"
            )
        )
    }

    /** Extra actions for cases that plain adding or removing of target acts can't reach. */
    private fun actionsEdgeCases(
        deltaIsInsert: Boolean, activationIndex: Int?,
        sharedState: SharedState, allFixes: Sequence<ImplicitAction>
    ): Sequence<ImplicitAction> {
        // Shadows the parameter so further actions can be appended.
        var allFixes = allFixes
        if (deltaIsInsert) {
            // Find the nearest target act on the other side of the target range.
            val (tgtRange, rangeForward) = targetRangeAndForward(fullTrace, activationIndex, false)
            // Searches the part of the trace beyond the range on its far side, e.g. forward range
            // 4..6 in a trace of size 10 searches 7 until 10.
            val occurrenceSearchRange =
                if (rangeForward) (tgtRange.last + 1) until fullTrace.size
                else 0 until tgtRange.first
            if (!occurrenceSearchRange.isEmpty()) {
                // Yields, for each target act, its occurrence found in the search direction,
                // skipping acts with none.
                val firstOccurrences =
                    targetActs.asSequence().flatMap { a ->
                        fullTrace.occurrence(a, occurrenceSearchRange, forward = rangeForward)?.let { sequenceOf(it) }
                            ?: emptySequence()
                    }
                // Only checked when debug is on; otherwise execution continues.
                if (sharedState.debug && targetOccurrences.first > 1) {
                    throw IllegalStateException("Reached this code with targetOccurrences.first > 1, which is not supported or expected")
                }
                (if (rangeForward) firstOccurrences.minOrNull() else firstOccurrences.maxOrNull())?.let { removeTo ->
                    // Remove everything from the target range edge up to the nearest target occurrence
                    val rangeRem =
                        if (rangeForward) (removeTo - 1 downTo tgtRange.last)
                        else (tgtRange.first downTo (removeTo + 1))
                    if (!rangeRem.isEmpty()) {
                        // Indices run in descending order, e.g. removeTo 8 with range end 6 yields
                        // 7 then 6, so removing one index during execute never shifts those still
                        // to be removed.
                        val fixes = rangeRem.map { indexToRemove ->
                            Fix(false, indexToRemove .. indexToRemove, listOf(fullTrace[indexToRemove]), 1)
                        }
                        allFixes += sequenceOf(ImplicitAction(fixes, this to "rem-out-of-target-range"))
                    }
                }
            }
        }
        if (!deltaIsInsert) {
            // Too many target acts: offer inserting a non-target act into the target range.
            val (tgtRange, rangeForward) = targetRangeAndForward(fullTrace, activationIndex, false)
            // True when the range already touches the trace boundary on its far side, as the
            // inline examples show.
            val reachesEndForSure =
                if (rangeForward) tgtRange.last == fullTrace.size - 1 // `a t t` -> end
                else tgtRange.first == 0 // `t t a` -> start
            // Insertion is offered when the range stops short of the boundary, or when it holds a
            // single index.
            if (!reachesEndForSure || tgtRange.last == tgtRange.first)
            {
                val tgtRangeIns = targetRangeAndForward(fullTrace, activationIndex, true).first
                // Candidates are -1 plus every value of the process activity map that is not a
                // target act.
                val nonModel = listOf(-1) + sharedState.aligner.process.activityMap.values
                    // Target acts are excluded.
                    .filterNot { targetActs.contains(it) }
                val fixes = listOf(Fix(true, tgtRangeIns, nonModel, 1))
                allFixes += sequenceOf(ImplicitAction(fixes, this to "add-non-model-to-target-range"))
            }
        }
        return allFixes
    }

    // With unopt, multi-act Fix's are never necessary.
    override fun splitFix(prevFixes: List<List<SplitFixInfo>>, fix: Fix, interrupt: Interrupt): Sequence<List<SplitFixInfo>> {
        // An already atomic fix passes through unchanged with a null tag.
        if (fix.acts.size == 1 && fix.range.last == fix.range.first) return sequenceOf(listOf(SplitFixInfo(fix, null)))
        return fix.acts.asSequence().flatMap { a -> fix.range.asSequence().map { i ->
            interrupt.throwIfInterrupted()
            // Each act and index pair becomes its own alternative with count 1, e.g. acts [a, b]
            // over 4..5 give four alternatives.
            listOf(SplitFixInfo(Fix(fix.insert, i..i, listOf(a), 1), "relation-unoptimized"))
        } }
    }

    override fun execute(action: ImplicitAction, newSharedStates: List<SharedState>, interrupt: Interrupt) : T? {
        // Uses the latest supplied shared state, falling back to this constraint's own.
        val newSharedState = newSharedStates.lastOrNull() ?: sharedState
        // Edits are applied to the result of fullTrace.copy() rather than to fullTrace itself.
        var newTrace : AlignerTrace<*> = fullTrace.copy()
        for (fix in action.fixes) {
            interrupt.throwIfInterrupted()
            // Fixes with a zero or negative count are skipped.
            if (fix.count <= 0) continue
            if (newSharedState.debug) {
                if (fix.range.singleOrNull() == null)
                    throw IllegalStateException("This should have been split into a different action: $fix from $action")
                if (fix.acts.singleOrNull() == null)
                    throw IllegalStateException("This should have been split into a different action: $fix from $action")
            }

            // Repeats at the same index, so count 2 inserts two acts at the range start or removes
            // two consecutive matching acts there.
            for (i in 0 until fix.count) {
                val at = fix.range.first
                val act = fix.acts[0]
                if (fix.insert) {
                    // Inserting at index size appends; any larger index makes the whole action
                    // inapplicable and returns null.
                    if (at > newTrace.size) return null
                    newTrace.add(at, act) // Might throw an error... shouldn't though
                } else {
                    // Removal requires the act at that index to match exactly; otherwise the
                    // action is rejected with null.
                    if (at >= newTrace.size || newTrace[at] != act) return null
                    newTrace.remove(at)
                }
            }
        }
        // The edited trace and chosen shared state produce a fresh constraint through new_.
        return load(newTrace, newSharedState)
    }

    /**
     * Pairs each activation index with the per-target-act counts in its range.
     */
    private fun getEqualsCondition() =
        getActivationIndices(sharedState.aligner.interrupt).map { activationIndex ->
            activationIndex to targetActsCounts(activationIndex, sharedState.aligner.interrupt)
        }.toList()

    /**
     * Two constraints are equal when their parameters match and every activation shows the same
     * target counts, even if the traces differ elsewhere.
     */
    fun equalsImpl(other: ConstraintUnoptImplicit<*>)
            = activationActs == other.activationActs
            && targetActs == other.targetActs
            && targetOccurrences == other.targetOccurrences
            && getEqualsCondition() == other.getEqualsCondition()

    fun hashCodeImpl(): Int {
        // Combines the same four parts that equalsImpl compares, so equal constraints produce
        // equal hashes.
        var result = activationActs?.hashCode() ?: 0
        result = 31 * result + targetActs.hashCode()
        result = 31 * result + targetOccurrences.hashCode()
        result = 31 * result + getEqualsCondition().hashCode()
        return result
    }
}
