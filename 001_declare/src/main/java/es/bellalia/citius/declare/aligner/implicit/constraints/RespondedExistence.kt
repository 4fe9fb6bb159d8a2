/*
 * Defines RespondedExistence, where a present activation needs at least one target anywhere in the
 * trace. As with the other implicit constraints, the base class asks targetRange for the search
 * window and new_ for an updated copy carrying a new trace and shared state.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.process.Process

/** Represents an implicit RespondedExistence constraint. */
data class RespondedExistence(
    override val activationActs: List<Int>,
    override val targetActs: List<Int>,
    override val fullTrace: AlignerTrace<*> = AlignerTraceAVL(0),
    override val sharedState: SharedState = SharedState(0, AlignerImplicit(Process(emptySet())))
) : ConstraintUnoptImplicit<RespondedExistence>() {
    override val targetOccurrences: IntRange
        get() = 1..Int.MAX_VALUE

    /**
     * activationIndex is ignored, so it may be null. For a trace of size 4, insert gives 0..4,
     * which reaches one past the last index, and the other branch gives 0..3.
     */
    override fun targetRange(trace: AlignerTrace<*>, activationIndex: Int?, insert: Boolean): IntRange {
        return if (insert) 0..trace.size else trace.indices
    }

    override fun new_(fullTrace: AlignerTrace<*>, newSharedState: SharedState): RespondedExistence {
        return this.copy(fullTrace = fullTrace, sharedState = newSharedState)
    }

    override fun equals(other: Any?): Boolean = other is RespondedExistence && equalsImpl(other)

    override fun hashCode(): Int = hashCodeImpl()
}
