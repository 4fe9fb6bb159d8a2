/*
 * Existence constraint over a reduced trace: at least n target events, the occurrence range
 * n..Int.MAX_VALUE, placed anywhere in the trace.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.process.Process

/**
 * @see ExistenceR
 */
data class ExistenceWIP(
    val n: Int,
    override val targetActs: List<Int>,
    override val reducedTrace: List<ReducedEvent> = listOf(),
    override val sharedState: SharedState = SharedState(0, AlignerImplicit(Process(emptySet()))),
) : ExistenceLikeWIP<ExistenceWIP>(n..Int.MAX_VALUE, targetActs, reducedTrace) {
    /**
     * Rebinds to another reduced trace and shared state; n and the targets are kept.
     */
    override fun new(reducedTrace: List<ReducedEvent>, sharedState: SharedState): ExistenceWIP =
        copy(reducedTrace = reducedTrace, sharedState = sharedState)

    override fun equals(other: Any?): Boolean = other is ExistenceWIP && equalsImpl(other)

    override fun hashCode(): Int = hashCodeImpl()

    /**
     * Only n and the targets are printed, inside the base-class format.
     */
    override fun toString(): String = toStringImpl("$n, $targetActs")
}
