/*
 * Trace-based variant of an at-most-one rule: it hands ExistenceLikeR the allowed count range
 * together with the target activities and full trace, and new_ copies in a new trace and shared
 * state.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.process.Process
import kotlin.collections.emptySet

/**
 * The half-open range 0..<2 admits counts 0 and 1.
 */
data class AtMostOneR(
    override val targetActs: List<Int>,
    override val fullTrace: AlignerTrace<*> = AlignerTraceAVL(0),
    override val sharedState: SharedState = SharedState(
        0,
        AlignerImplicit(Process(emptySet())),
    ),
) : ExistenceLikeR<AtMostOneR>(
    0..<2,
    targetActs,
    fullTrace,
) {
    override fun new_(
        fullTrace: AlignerTrace<*>,
        newSharedState: SharedState,
    ) = copy(
        fullTrace = fullTrace,
        sharedState = newSharedState,
    )

    /**
     * Only another AtMostOneR can compare equal.
     */
    override fun equals(other: Any?): Boolean = other is AtMostOneR && equalsImpl(other)

    override fun hashCode(): Int = hashCodeImpl()
}
