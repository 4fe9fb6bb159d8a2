/*
 * Expresses the Absence constraint as an ExistenceLikeR by passing the count range 0 until n, so
 * the activities in targetActs may occur at most n-1 times in fullTrace; for example n = 2 gives
 * the range 0..1.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.process.Process

/**
 * @see Absence
 */
data class AbsenceR(
    val n: Int,
    override val targetActs: List<Int>,
    override val fullTrace: AlignerTrace<*> = AlignerTraceAVL(0),
    override val sharedState: SharedState = SharedState(0, AlignerImplicit(Process(emptySet()))),
) : ExistenceLikeR<AbsenceR>(0 until n, targetActs, fullTrace)
{
    /**
     * Returns a copy with the new trace and shared state, keeping n and targetActs and leaving
     * this instance unchanged.
     */
    override fun new_(fullTrace: AlignerTrace<*>, newSharedState: SharedState) =
        copy(fullTrace = fullTrace, sharedState = newSharedState)

    /**
     * Equality first requires the same class and then defers to equalsImpl, which hashCodeImpl
     * below is paired with.
     */
    override fun equals(other: Any?): Boolean = other is AbsenceR && equalsImpl(other)

    override fun hashCode(): Int = hashCodeImpl()
}
