/*
 * Describes a "not response" constraint: after an activation, no target activity may follow. The
 * base class checks target counts over the positions returned by targetRange, which start just
 * past the activation. new_ rebuilds the constraint for a new trace and shared state, keeping the
 * activity lists.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.process.Process

@Suppress("EqualsOrHashCode")
data class NotResponse(
    override val activationActs: List<Int>,
    override val targetActs: List<Int>,
    override val fullTrace: AlignerTrace<*> = AlignerTraceAVL(0),
    override val sharedState: SharedState = SharedState(0, AlignerImplicit(Process(emptySet()))),
) : ConstraintUnoptImplicit<NotResponse>() {
    /**
     * Zero targets are allowed after the activation.
     */
    override val targetOccurrences get() = 0..0

    /**
     * activationIndex must be non-null; !! throws otherwise.
     */
    override fun targetRange(trace: AlignerTrace<*>, activationIndex: OccurrencePosition, insert: Boolean): IntRange {
        // For activation 2 in a size-5 trace, inserting may use slots 3..5. Existing events are
        // checked at 3..4. With the activation last, index 4, the existing range 5 until 5 is
        // empty.
        return if(insert) activationIndex!! + 1..trace.size
        else (activationIndex!! + 1) until trace.size
    }

    override fun new_(fullTrace: AlignerTrace<*>, newSharedState: SharedState): NotResponse {
        return copy(fullTrace = fullTrace, sharedState = newSharedState)
    }

    override fun equals(other: Any?): Boolean {
        return other is NotResponse
            && equalsImpl(other)
    }

    override fun hashCode(): Int {
        return hashCodeImpl()
    }
}
