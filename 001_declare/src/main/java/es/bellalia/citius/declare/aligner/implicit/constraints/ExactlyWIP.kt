/*
 * Exactly-n constraint over a reduced trace, passing n..n, its targets and that trace to
 * ExistenceLikeWIP. new rebuilds it by copying in a new reduced trace and shared state.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.process.Process

data class ExactlyWIP(
        val n: Int,
        override val targetActs : List<Int>,
        override val reducedTrace: List<ReducedEvent> = listOf(),
        override val sharedState: SharedState = SharedState(0, AlignerImplicit(Process(setOf())))
) : ExistenceLikeWIP<ExactlyWIP>(n..n, targetActs, reducedTrace) {
    override fun new(reducedTrace: List<ReducedEvent>, sharedState: SharedState) =
            copy(reducedTrace = reducedTrace, sharedState = sharedState)
    override fun equals(other: Any?) = other is ExactlyWIP && equalsImpl(other)
    override fun hashCode() = hashCodeImpl()
    /**
     * With n 2 and targetActs [3, 5], the text passed to toStringImpl is "2, [3, 5]".
     */
    override fun toString() = toStringImpl("$n, $targetActs")
}
