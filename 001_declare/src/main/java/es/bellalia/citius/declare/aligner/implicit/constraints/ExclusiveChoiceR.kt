/*
 * Checks and repairs an exclusive-choice constraint over a replayed trace. occurrences splits the
 * index sequences for a + b into an a part and a b part, reading them through the aligner in
 * sharedState. isSatisfied uses that split, and so does actionsDeltaTarget. Repair offers two
 * removal alternatives when both sides occur, or insertion alternatives for a and for b when
 * neither does.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.actions.Fix
import es.bellalia.citius.declare.aligner.implicit.actions.ImplicitAction
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.process.Process
import es.bellalia.citius.declare.util.misc.Interrupt
import kotlin.ranges.IntRange

/**
 * Replayable exclusive-choice constraint: activities of [a] or of [b] occur, but not both.
 */
internal data class ExclusiveChoiceR(
        val a: List<Int>,
        val b: List<Int>,
        override val fullTrace: AlignerTrace<*> = AlignerTraceAVL(0),
        override val sharedState: SharedState  = SharedState(0, AlignerImplicit(Process(setOf())))
) : ExistenceLikeR<ExclusiveChoiceR>(1..Int.MAX_VALUE, a + b, fullTrace) {

    /**
     * This relies on targetActsIndices giving one sequence per act in targetActs order, which the
     * constructor sets to a + b. With a = [x] and b = [y, z], entry 0 goes to a and entries 1..2
     * go to b.
     */
    private fun occurrences(): Pair<List<Sequence<Int>>, List<Sequence<Int>>> {
        val targetActsIndices = targetActsIndices(null, sharedState.aligner.interrupt)
        val aOccurrences = targetActsIndices.subList(0, a.size)
        val bOccurrences = targetActsIndices.subList(a.size, targetActsIndices.size)

        return aOccurrences to bOccurrences
    }

    override fun isSatisfied(
            interrupt: Interrupt
    ): Boolean {
        val (aOccurrences, bOccurrences) = occurrences()
        // This is true exactly when one side has at least one occurrence; no occurrences on either
        // side, or occurrences on both, give false.
        return aOccurrences.any { it.any() }.xor(bOccurrences.any { it.any() })
    }

    /**
     * This returns -1 whatever activation index is passed.
     */
    override fun deltaTargetActs(
            activationIndex: Int?,
            interrupt      : Interrupt
    ) = -1

    override fun actionsDeltaTarget(
            insert: Boolean,
            range : IntRange,
            delta : Int,
            acts  : List<Int>
    ): Sequence<ImplicitAction> {
        // The insert, range, delta and acts arguments are not read here; the case is chosen from
        // fresh counts over the whole trace.
        val (aOccurrences, bOccurrences) = occurrences()

        val aOccurCount = aOccurrences.sumOf { occurrence -> occurrence.count() }
        val bOccurCount = bOccurrences.sumOf { occurrence -> occurrence.count() }

        if (aOccurCount > 0 && bOccurCount > 0) {
            // Each occurrence at position p becomes a one-position fix p..p holding its own act,
            // which is found through the sequence index. Sorting descending means a at 2 and 5
            // gives the fix for 5 before the fix for 2.
            val fixesA = aOccurrences.flatMapIndexed { index, it ->
                it.map { Fix(false, it..it, listOf(a[index]), 1) }
            }.sortedBy { -it.range.first }
            val fixesB = bOccurrences.flatMapIndexed { index, it ->
                it.map { Fix(false, it..it, listOf(b[index]), 1) }
            }.sortedBy { -it.range.first }
            // remove all occurrences of A at once, or all occurrences of B at once
            return sequenceOf(
                    ImplicitAction(fixesA, this to "fix-A-and-B-exclusive"),
                    ImplicitAction(fixesB, this to "fix-A-and-B-exclusive")
            )
        } else if (aOccurCount < 1 && bOccurCount < 1) {
            // insert A or B
            // neither A nor B
            val insertRange = this.targetRange(this.fullTrace, null, true)
            // The two super results are joined, so alternatives for a come before those for b.
            // Both use the targetRange result with insert true, which is 0..fullTrace.size.
            return super.actionsDeltaTarget(true, insertRange, 1, a) +
                    super.actionsDeltaTarget(true, insertRange, 1, b)
        } else {
            // exactly one of A or B occurs
            return emptySequence()
        }
    }

    override fun new_(
            fullTrace     : AlignerTrace<*>,
            newSharedState: SharedState
    ): ExclusiveChoiceR {
        // a and b are kept; only the trace and the shared state are replaced.
        return copy(fullTrace = fullTrace, sharedState = newSharedState)
    }

    /**
     * Equality and hashing go through equalsImpl and hashCodeImpl rather than the data-class
     * versions over all four properties.
     */
    override fun equals(other: Any?) = other is ExclusiveChoiceR && this.equalsImpl(other)
    override fun hashCode()          = hashCodeImpl()
}
