/*
 * Defines Participation as an existence-style constraint whose target count must lie in
 * 1..Int.MAX_VALUE, with the counting itself left to ExistenceLikeR. By default it pairs an empty
 * trace of size 0 with a shared state built on an aligner over an empty process.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.process.Process

/** Implicit extension of [ExistenceLikeR] for Participation: the targets must occur at least once. */
data class ParticipationR(
    override val targetActs: List<Int>,
    override val fullTrace: AlignerTrace<*> = AlignerTraceAVL(0),
    override val sharedState: SharedState = SharedState(0, AlignerImplicit(Process(emptySet())))
) : ExistenceLikeR<ParticipationR>(1..Int.MAX_VALUE, targetActs, fullTrace) {
    /**
     * Only the trace and the shared state are replaced, and targetActs carries over unchanged.
     */
    override fun new_(fullTrace: AlignerTrace<*>, newSharedState: SharedState): ParticipationR {
        return this.copy(fullTrace = fullTrace, sharedState = newSharedState)
    }

    /**
     * Equality goes through equalsImpl rather than a comparison of the data-class fields.
     */
    override fun equals(other: Any?): Boolean = other is ParticipationR && equalsImpl(other)

    override fun hashCode(): Int = hashCodeImpl()
}
