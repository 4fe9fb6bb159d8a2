/*
 * Describes a "not precedence" constraint for the implicit aligner: none of the target activities
 * may occur before an activation. The base class supplies the checking logic and asks this class
 * for the allowed target count and for the trace positions to inspect. new_ rebuilds the
 * constraint around a new trace and shared state, and equality is delegated to the base helpers.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.process.Process

@Suppress("EqualsOrHashCode")
data class NotPrecedence(
    override val targetActs: List<Int>,
    override val activationActs: List<Int>,
    override val fullTrace: AlignerTrace<*> = AlignerTraceAVL(0),
    override val sharedState: SharedState = SharedState(0, AlignerImplicit(Process(emptySet()))),
) : ConstraintUnoptImplicit<NotPrecedence>() {
    /**
     * Zero is the only allowed count, so a single target inside the range breaks the constraint.
     */
    override val targetOccurrences get() = 0..0

    /**
     * Looks only at positions before the activation; activationIndex must be non-null, since !!
     * throws otherwise.
     */
    override fun targetRange(trace: AlignerTrace<*>, activationIndex: OccurrencePosition, insert: Boolean): IntRange {
        // With insert, the range is inclusive so an insertion slot directly before the activation
        // is allowed, e.g. activation 3 gives 0..3 for inserting but 0..2 for existing events.
        return if(insert) 0..activationIndex!!
        else 0 until activationIndex!!
    }

    /**
     * Only the trace and shared state are replaced; both activity lists carry over unchanged.
     */
    override fun new_(fullTrace: AlignerTrace<*>, newSharedState: SharedState): NotPrecedence {
        return copy(fullTrace = fullTrace, sharedState = newSharedState)
    }

    override fun equals(other: Any?): Boolean {
        return other is NotPrecedence
            && equalsImpl(other)
    }

    override fun hashCode(): Int {
        return hashCodeImpl()
    }
}
