/*
 * Existence constraint for the implicit aligner over a full trace: the targets must occur at least
 * n times, passed to ExistenceLikeR as the occurrence range n..Int.MAX_VALUE. The default trace
 * and shared state let it be built from n and the targets alone.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.process.Process

/** Implicit extension of [ExistenceLikeR] for Existence: the targets must occur at least n times. */
data class ExistenceR(
    val n: Int,
    override val targetActs: List<Int>,
    override val fullTrace: AlignerTrace<*> = AlignerTraceAVL(0),
    override val sharedState: SharedState = SharedState(0, AlignerImplicit(Process(emptySet()))),
) : ExistenceLikeR<ExistenceR>(n..Int.MAX_VALUE, targetActs, fullTrace) {
    /**
     * Returns a copy bound to another trace and shared state, keeping n and the targets.
     */
    override fun new_(fullTrace: AlignerTrace<*>, newSharedState: SharedState) =
        copy(fullTrace = fullTrace, sharedState = newSharedState)

    /**
     * Replaces the data-class equality with the base class's shared one; hashCode below must stay
     * consistent with it.
     */
    override fun equals(other: Any?): Boolean = other is ExistenceR && equalsImpl(other)

    override fun hashCode(): Int = hashCodeImpl()
}
