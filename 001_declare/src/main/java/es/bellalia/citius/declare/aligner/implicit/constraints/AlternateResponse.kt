/*
 * Describes an alternate-response rule for the implicit aligner: after an activation, targetRange
 * bounds where a target may sit, up to the next activation. new_ swaps in a new trace and shared
 * state through copy, and equality and hashing go through the base helpers.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.process.Process
import kotlin.collections.emptySet
import kotlin.math.min
import kotlin.ranges.IntRange

data class AlternateResponse(
    override val activationActs: List<Int>,
    override val targetActs: List<Int>,
    override val fullTrace: AlignerTrace<*> = AlignerTraceAVL(0),
    override val sharedState: SharedState = SharedState(
        0,
        AlignerImplicit(Process(emptySet()))
    ),
) : ConstraintUnoptImplicit<AlternateResponse>() {
    /**
     * At least one target is required, with no practical upper limit.
     */
    override val targetOccurrences: IntRange
        get() = 1..Int.MAX_VALUE

    /**
     * Example: trace size 10, activation at 2, activation activities next found at 6 and 4 gives
     * 3..4; with none found it gives 3..10 for insertion and 3..9 for deletion. A null
     * activationIndex throws.
     */
    override fun targetRange(trace: AlignerTrace<*>, activationIndex: Int?, insert: Boolean): IntRange {
        var stopSearchingAt = (activationActs.firstOrNull()?.let {
            trace
                .occurrence(it, activationIndex!! + 1..<trace.size, 0, true)
                ?: trace.size
        })
            ?: trace.size

        // Takes the minimum over the remaining activities, so the earliest later activation of any
        // of them closes the window.
        for (element in activationActs.drop(1)) {
            val stopSearchingAt2 = trace
                .occurrence(element, activationIndex!! + 1..<trace.size, 0, true)
                ?: trace.size
            stopSearchingAt = min(stopSearchingAt, stopSearchingAt2)
        }
        //        Special case, if it's a deletion and the target is not found, stop at the last element
        if (!insert && stopSearchingAt == trace.size) {
            --stopSearchingAt
        }
        return (activationIndex!! + 1)..stopSearchingAt
    }

    override fun new_(fullTrace: AlignerTrace<*>, newSharedState: SharedState): AlternateResponse =
        copy(
            fullTrace = fullTrace,
            sharedState = newSharedState,
        )

    override fun equals(other: Any?): Boolean = other is AlternateResponse && equalsImpl(other)

    override fun hashCode(): Int = hashCodeImpl()
}
