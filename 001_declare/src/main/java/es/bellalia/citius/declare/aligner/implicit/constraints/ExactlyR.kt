/*
 * Exactly-n constraint that passes the range n..n, its targets and its trace to ExistenceLikeR.
 * new_ rebinds it to another trace and shared state with a data-class copy.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.process.Process

data class ExactlyR(
        val n: Int,
        override val targetActs : List<Int>,
        override val fullTrace: AlignerTrace<*> = AlignerTraceAVL(0),
        override val sharedState: SharedState = SharedState(0, AlignerImplicit(Process(setOf())))
) : ExistenceLikeR<ExactlyR>(n..n, targetActs, fullTrace) {
    override fun new_(fullTrace: AlignerTrace<*>, newSharedState: SharedState) =
            copy(fullTrace = fullTrace, sharedState = newSharedState)
    /**
     * equalsImpl and hashCodeImpl replace the generated data-class versions and accept only
     * ExactlyR.
     */
    override fun equals(other: Any?) = other is ExactlyR && equalsImpl(other)
    override fun hashCode() = hashCodeImpl()
}
