package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.actions.Fix
import es.bellalia.citius.declare.aligner.implicit.actions.ImplicitAction
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.util.collections.cartesianProduct
import es.bellalia.citius.declare.util.misc.Interrupt
import es.bellalia.citius.declare.util.misc.contains
import es.bellalia.citius.declare.util.misc.intersect
import kotlin.math.absoluteValue
import kotlin.math.max

/**
 * Base class for [ImplicitConstraint]s which keep an internal state (by compressing the events relevant to
 * them).
 */
abstract class ImplicitConstraintWIP<T : ImplicitConstraintWIP<T>> : ImplicitConstraint<T> {

    // ------------------------------------------------------------------------
    // Required information
    // ------------------------------------------------------------------------

    /**
     * The activities that activate the rule (as returned by [targetRange]) on the target activities (as returned by
     * [targetActs]), or `null` if the rule applies without activation.
     */
    abstract val activationActs: List<Int>?

    /**
     * The activities that are constrained on some range (as returned by [targetRange]).
     */
    abstract val targetActs: List<Int>

    /**
     * The target range (in the trace) on which the constraint is enforced for the target activities (as returned by
     * [targetActs]).
     *
     * @param activationIndex The range of the activation event (or `null` if there is no particular activation).
     * @param insert Whether the range is requested for an insertion on the trace or for a removal.
     * @return The range in which the activities (as returned by [targetActs]) must be constrained.
     * @see reducedTrace
     */
    abstract fun targetRange(activationIndex: IntRange?, insert: Boolean): IntRange

    /**
     * The range of occurrences, within [targetRange], of the activities specified in [targetActs].
     */
    abstract val targetOccurrences: IntRange

    /**
     * The constraint's internal trace state.
     */
    abstract val reducedTrace: List<ReducedEvent>

    /**
     * Creates a copy of this constraint using a supplied [reducedTrace] and [sharedState].
     */
    abstract fun new(reducedTrace: List<ReducedEvent>, sharedState: SharedState): T


    // ------------------------------------------------------------------------
    // Loading
    // ------------------------------------------------------------------------

    /**
     * Constructs a (sub-)trace of the constraint, compressing it to only consider the activities relevant for the rule.
     */
    override fun load(trace: AlignerTrace<*>, newSharedState: SharedState): T {
        // Create the reduced trace using relevant events
        val newReducedTrace = mutableListOf<ReducedEvent>()
        for ((index, event) in trace.withIndex()) {
            val (relevantActivation, relevantTarget) = isActRelevant(event)
            if (relevantActivation || relevantTarget) {
                // Each relevant event starts as a single-index range at its own position in the
                // trace.
                newReducedTrace += ev(index..index, listOf(event))
            }
        }

        val wip = new(newReducedTrace, newSharedState)
        if (newSharedState.debug) wip.runSanityChecks()
        return wip
    }

    /**
     * Verifies the correctness of the constraint's [reducedTrace].
     */
    private fun runSanityChecks() {
        // There should not be any empty or wrong range
        for (ev in reducedTrace) {
            // Every range must be non-empty and lie within 0 until traceSize.
            check(ev.range.isEmpty().not()) { "Empty range in reduced trace: $ev" }
            check(ev.range.first >= 0) { "Invalid range in reduced trace: $ev" }
            check(ev.range.last < sharedState.traceSize) { "Invalid range in reduced trace: $ev" }
            check(ev.acts.isNotEmpty()) { "Empty activities in reduced trace" }
        }
        // Find a configuration of the activities which can be set in different indices (it may not be unique)
        check(reducedTrace.asSequence().map { it.range.asSequence() }.cartesianProduct().any { it.toSet().size == reducedTrace.size }) {
            "The internal state is impossible: some events cannot be placed in different indices"
        }
    }


    // ------------------------------------------------------------------------
    // Individual trace state queries
    // ------------------------------------------------------------------------

    /**
     * For a given list of activities [acts] within the constraint, gets all events of those activities which are
     * inside a wanted range [wantedRange]. If [acts] is `null`, a single `null` event is returned.
     */
    private fun getActivationRanges(
        acts: List<Int>? = activationActs,
        wantedRange: IntRange = 0..Int.MAX_VALUE
    ): Sequence<ReducedEvent?> =
        if (acts == null) {
            // A single null element lets callers evaluate the rule once without any activation.
            sequenceOf(null)
        } else {
            reducedTrace.asSequence()
                .filter { (range, eqActs) ->
                    eqActs[0] in acts && isRangeInWanted(range, wantedRange)
                }
        }

    /**
     * Whether an index range is inside the desired range.
     */
    private fun isRangeInWanted(range: IntRange, wanted: IntRange): Boolean {
        val rangesIntersection = range.intersect(wanted)
        // Partial overlap is rejected only in debug mode; otherwise any overlap counts as inside.
        require(!(sharedState.debug && !rangesIntersection.isEmpty() && rangesIntersection != range)) {
            "The wanted range $wanted must be fully inside or outside the activation range $range"
        }
        return !rangesIntersection.isEmpty()
    }

    /**
     * Returns the occurrences of each of the [targetActs] for the specified [activationIndex].
     */
    private fun targetActsIndices(activationIndex: IntRange?): List<Sequence<Int>> {
        val range = targetRange(activationIndex, false)
        return targetActs.map { act -> getActivationRanges(listOf(act), range) as Sequence<Int> }
    }

    /**
     * Returns the numbers of occurrences of [targetActs] for the specified [activationIndex].
     */
    private fun targetActsCounts(activationIndex: IntRange?): List<Int> =
        targetActsIndices(activationIndex).map { it.count() }

    /**
     * For a given state [activationIndex], calculates the delta needed for the constraint to be satisfied.
     * Note that the delta must be within the specified range returned by [targetOccurrences] for all [targetActs].
     */
    protected open fun deltaTargetActs(activationIndex: IntRange?): Int {
        val occurrences = targetActsCounts(activationIndex).sum()
        // Example with targetOccurrences 1..2: 0 occurrences gives +1 (insert one), and 4 gives 2
        // - 4 = -2 (remove two). A positive delta means insert, a negative one means remove.
        return if (occurrences in targetOccurrences) {
            // The constraint is satisfied
            0
        } else if (occurrences < targetOccurrences.first) {
            // There are not enough occurrences of the activity
            targetOccurrences.first - occurrences
        } else {
            // There are too many occurrences of the activity
            targetOccurrences.last - occurrences
        }
    }


    // ------------------------------------------------------------------------
    // Operations
    // ------------------------------------------------------------------------

    override fun isSatisfied(interrupt: Interrupt): Boolean = getActivationRanges().all { deltaTargetActs(it?.range) == 0 }

    override fun actions(interrupt: Interrupt): Sequence<ImplicitAction> = when {
        // No possible _fixes_ if the target occurrences range is empty
        targetOccurrences.isEmpty() -> emptySequence()
        else -> getActivationRanges().flatMap { reducedEvent ->
            // Calculate the delta between the needed number of target activities and the actual number
            val deltaTargetActs = deltaTargetActs(reducedEvent?.range)
            if (deltaTargetActs == 0) {
                // The constraint is satisfied here
                emptySequence()
            } else {
                var allFixes: Sequence<ImplicitAction> = emptySequence()

                // If there was an activation, consider the removal of the activation
                reducedEvent?.let {
                    // Removing the activation is offered as an alternative to fixing the target
                    // count.
                    allFixes += actionsRemActivation(it.range, it.acts)
                }

                // The rule is not satisfied
                val deltaIsInsert = deltaTargetActs > 0
                // The range may differ for insertion and removal, so the sign of the delta selects
                // it.
                val rangeDelta = targetRange(reducedEvent?.range, deltaIsInsert)
                allFixes += actionsDeltaTarget(deltaIsInsert, rangeDelta, deltaTargetActs, targetActs)

                allFixes
            }
        }
    }

    /**
     * Returns the removal fix of an activation of some particular activities ([acts]) at a given [activationRange].
     */
    private fun actionsRemActivation(activationRange: IntRange, acts: List<Int>): Sequence<ImplicitAction> =
        sequenceOf(
            ImplicitAction(
                listOf(Fix(false, activationRange, acts, 1)), this to "rem-activation"
            )
        )

    /**
     * Returns the fixes that insert or remove target activities to satisfy the rule.
     */
    protected open fun actionsDeltaTarget(insert: Boolean, range: IntRange, delta: Int, acts: List<Int>): Sequence<ImplicitAction> =
        sequenceOf(
            ImplicitAction(
                listOf(Fix(insert, range, acts, delta.absoluteValue)), this to "fix-target-count"
            )
        )

    /**
     * Splits a fix which mixes relevant and irrelevant activities into all possible combinations of a fix on the
     * relevant activities and a fix on the irrelevant ones. Only the combinations which can be executed together with
     * [prevFixes] are returned.
     *
     * @param prevFixes The fixes split previously.
     * @return A sequence containing the possible splits of [fix].
     */
    override fun splitFix(prevFixes: List<List<SplitFixInfo>>, fix: Fix, interrupt: Interrupt): Sequence<List<SplitFixInfo>> {
        // Split the activities of the fix into relevant and irrelevant ones
        val (relevantActs, irrelevantActs) = fix.acts
            .partition { act -> isActRelevant(act).let { (relevantActivation, relevantTarget) -> relevantActivation || relevantTarget } }

        val chosenSolutions =
            // Do this only when we mix relevant with irrelevant
            if (relevantActs.isNotEmpty() && irrelevantActs.isNotEmpty()) {
                // Split _every_ possibility
                (0..fix.count).asSequence().map {
                    // Number of events taken from the relevant activities
                    val numberRelevantActs = it
                    // The rest of the events are taken from the irrelevant activities
                    val numberIrrelevantActs = fix.count - numberRelevantActs
                    // The one-sided cases avoid emitting a fix with count zero.
                    if (numberRelevantActs == 0) {
                        // Case 1
                        listOf(
                            SplitFixInfo(
                            Fix(fix.insert, fix.range, irrelevantActs, numberIrrelevantActs),
                            "acts-irrelevant-$numberIrrelevantActs")
                        )
                    } else if (numberIrrelevantActs == 0) {
                        // Case 2
                        listOf(
                            SplitFixInfo(
                            Fix(fix.insert, fix.range, relevantActs, numberRelevantActs),
                            "acts-relevant-$numberRelevantActs")
                        )
                    } else {
                        // Case 3
                        listOf(
                            SplitFixInfo(
                            Fix(fix.insert, fix.range, relevantActs, numberRelevantActs),
                            "acts-relevant-$numberRelevantActs")) +
                        listOf(
                            SplitFixInfo(
                            Fix(fix.insert, fix.range, irrelevantActs, numberIrrelevantActs),
                            "acts-irrelevant-$numberIrrelevantActs")
                        )
                    }
                }
            } else {
                // Pure fixes are passed through unchanged, with no label.
                sequenceOf(listOf(SplitFixInfo(fix, null)))
            }

        // HACK: Just test _now_ whether these will fail or not...
        return chosenSolutions.filter { nf ->
            try {
                // All previously chosen fixes plus this candidate are run as one action; any
                // exception during execution drops the candidate.
                val action = ImplicitAction(prevFixes.flatMap { pf -> pf.map { pff -> pff.fix } } + nf.map { nff -> nff.fix }, this to "HACK")
                execute(action, sharedState.apply(action), interrupt)
                true
            } catch (e: Exception) {
                sharedState.aligner.logger.debug { "Splitting $fix into $nf failed: $e" }
                false
            }
        }
    }

    /**
     * Evaluates whether the constraint cares about an activity as the activation activity and as the target activity.
     */
    private fun isActRelevant(act: Int): Pair<Boolean, Boolean> =
        (act in (activationActs ?: emptyList())) to (act in targetActs)

    /**
     * Executes an implicit action (with respect to a supplied [interrupt]), and returns a copy of the constraint.
     *
     * @param newSharedStates The new shared states after applying each fix on [action]. The last one (or the current
     * shared state if there is none) is used for the result.
     */
    override fun execute(action: ImplicitAction, newSharedStates: List<SharedState>, interrupt: Interrupt): T? {
        // Work on a copy so that the internal state of this constraint is not modified
        val newReducedTrace = reducedTrace.toMutableList()

        // Execute all fixes in an implicit action
        action.fixes.forEachIndexed { index, fix ->
            // Skip fixes with nothing to do
            if (fix.count == 0) return@forEachIndexed
            // States are indexed by the fix's position, so newSharedStates needs one entry per
            // fix, including skipped zero-count fixes.
            val newSharedState = newSharedStates[index]
            executeFix(fix, newReducedTrace, newSharedState)
            if (newSharedState.debug) {
                // Check the correctness of each intermediate result
                new(newReducedTrace, newSharedState).runSanityChecks()
            }
        }

        // Create a constraint out of the result of the action
        val newSharedState = newSharedStates.lastOrNull() ?: sharedState
        val wip = new(newReducedTrace, newSharedState)
        if (newSharedState.debug) wip.runSanityChecks()
        return wip
    }

    /**
     * Updates [newReducedTrace] by executing [fix].
     */
    private fun executeFix(
        fix: Fix,
        newReducedTrace: MutableList<ReducedEvent>,
        newSharedState: SharedState
    ) {
        // Events from the start of the fix range onwards are moved by the number of inserted/removed events, and
        // relevant events to be removed are collected

        val (relevantActivation, relevantTarget) = isActRelevant(fix.acts[0])
        val relevant = relevantActivation || relevantTarget

        // Relevance of the whole fix is decided by its first activity, so mixed fixes must have
        // been split beforehand.
        if (newSharedState.debug) {
            check(fix.acts.all { act -> isActRelevant(act).let { (relevantActivation, relevantTarget) -> relevantActivation || relevantTarget } == relevant }) {
                "All activities in a fix must be either relevant or irrelevant"
            }
        }

        // Search the first event whose range does not end before the fix range
        var modifiedFrom = newReducedTrace.binarySearch { it.range.last.compareTo(fix.range.first) }
        // binarySearch returns -(insertionPoint) - 1 when there is no exact match; for example -3
        // becomes 2. This relies on the reduced trace being ordered by range end.
        if (modifiedFrom < 0) {
            // Use the insertion point when there is no exact match
            modifiedFrom = -modifiedFrom - 1
        }
        // Step back over earlier events whose range also ends at or after the fix start
        while (modifiedFrom > 0 && newReducedTrace[modifiedFrom - 1].range.last >= fix.range.first) modifiedFrom--

        // This is the signed shift for later events; removing 2 events gives -2.
        val modifiedIndexDelta = fix.count * (if (fix.insert) 1 else -1)
        val occurrences: MutableList<ReducedEvent>? = if (relevant && !fix.insert) mutableListOf() else null

        // Events before modifiedFrom end before the fix range and keep their indices.
        for (i in modifiedFrom until newReducedTrace.size) {
            val (prevRange, eqActs) = newReducedTrace[i]
            // Only a relevant removal collects victims: at most fix.count events lying fully
            // inside the fix range whose activity is in the fix. Collected events are left
            // unshifted because they are removed below.
            if (occurrences != null &&
                fix.range.contains(prevRange) && fix.acts.contains(eqActs[0]) && occurrences.size < fix.count) {
                // This is a removal event, and the activity is within the range and region
                occurrences.add(ev(prevRange, eqActs))
            } else {
                // Events starting at or after the fix start are shifted entirely, while one that
                // straddles it keeps its start and only its end moves. For example, 3..5 with two
                // events inserted at 4 becomes 3..7, and 5..6 with two events removed from 3
                // becomes 3..4.
                val alsoMoveFirst = prevRange.first >= fix.range.first
                val newRangeStart = if (alsoMoveFirst) max(0, prevRange.first + modifiedIndexDelta) else prevRange.first
                // The end is clamped to the new start so the range never becomes empty, and the
                // start is clamped at zero, as the sanity checks require.
                val newRange = newRangeStart..max(newRangeStart, prevRange.last + modifiedIndexDelta)
                newReducedTrace[i] = ev(newRange, eqActs)
            }
        }

        // Irrelevant fixes only shift the ranges of existing events and add or remove nothing
        // here.
        if (relevant) {
            // Insert or remove the relevant events
            repeat(fix.count) { idx ->
                if (fix.insert) {
                    // Each inserted event gets a range grown by the events inserted before it
                    val inflatedRange = fix.range.first..(fix.range.last + idx)
                    // Keep the reduced trace ordered by range end
                    val insertAt = newReducedTrace.binarySearch { it.range.last.compareTo(inflatedRange.last) }
                    newReducedTrace.add(if (insertAt < 0) -insertAt - 1 else insertAt, ev(inflatedRange, fix.acts))
                } else {
                    // A removal fails here when fewer matching events were collected than
                    // fix.count.
                    check(idx < (occurrences?.size ?: 0)) { "Not enough occurrences found to remove" }
                    newReducedTrace.remove(occurrences!![idx])
                }
            }
        }
    }


    // ------------------------------------------------------------------------
    // Common methods for ImplicitConstraint implementations
    // ------------------------------------------------------------------------

    /**
     * Returns the target activity counts for each activation, used by [equalsImpl] and [hashCodeImpl] to compare two
     * constraints.
     */
    private fun getEqualsCondition() = getActivationRanges().map { it to targetActsCounts(it?.range) }.toList()
    /**
     * Equality compares the target counts per activation rather than the exact reduced trace.
     */
    fun equalsImpl(other: ImplicitConstraintWIP<*>) =
        this.activationActs == other.activationActs &&
        this.targetActs == other.targetActs &&
        this.targetOccurrences == other.targetOccurrences &&
        this.getEqualsCondition() == other.getEqualsCondition()
    /**
     * The hash uses only fields that equalsImpl also compares, so equal constraints hash alike.
     */
    fun hashCodeImpl() =
        (this.activationActs.hashCode() * 31 +
        this.targetActs.hashCode()) * 31 +
        this.getEqualsCondition().hashCode()

    /**
     * The class name is shown without the "WIP" part.
     */
    fun toStringImpl(prefix: String) = "${this::class.simpleName?.replace("WIP", "")}($prefix, $reducedTrace, ${sharedState.traceSize})"
}
