/*
 * Describes a "not responded existence" constraint: if an activation occurs, no target activity
 * may occur anywhere in the trace. The base class counts targets inside targetRange against
 * targetOccurrences. new_ moves the constraint onto another trace and shared state. Note that the
 * constructor takes activation activities first, unlike NotPrecedence.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.process.Process

@Suppress("EqualsOrHashCode")
data class NotRespondedExistence(
    override val activationActs: List<Int>,
    override val targetActs: List<Int>,
    override val fullTrace: AlignerTrace<*> = AlignerTraceAVL(0),
    override val sharedState: SharedState = SharedState(0, AlignerImplicit(Process(emptySet()))),
) : ConstraintUnoptImplicit<NotRespondedExistence>() {
    /**
     * Any target found in the range is one too many.
     */
    override val targetOccurrences get() = 0..0

    /**
     * activationIndex is ignored and never dereferenced, so a null position is accepted here.
     */
    override fun targetRange(trace: AlignerTrace<*>, activationIndex: OccurrencePosition, insert: Boolean): IntRange {
        // For a trace of size 4, inserting may use slots 0..4, including the end, while existing
        // events are checked at 0..3.
        return if (insert) 0..trace.size else trace.indices
    }

    /**
     * Returns a fresh copy, leaving this instance untouched.
     */
    override fun new_(fullTrace: AlignerTrace<*>, newSharedState: SharedState): NotRespondedExistence {
        return copy(fullTrace = fullTrace, sharedState = newSharedState)
    }

    override fun equals(other: Any?): Boolean {
        return other is NotRespondedExistence
            && equalsImpl(other)
    }

    override fun hashCode(): Int {
        return hashCodeImpl()
    }
}
