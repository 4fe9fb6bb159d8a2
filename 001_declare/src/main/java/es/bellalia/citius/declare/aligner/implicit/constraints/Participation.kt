/*
 * Describes a participation constraint: the listed activities must occur at least once, and
 * counting is left to the existence-like interface.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.states.SharedState

data class Participation(
    val acts: List<Int>,
    override val curCount: List<Pair<Int, Int>> = listOf(),
    override val sharedState: SharedState
) : ImplicitConstraintExistenceLike<Participation> {
    override val targetActs get() = acts

    /**
     * The upper bound is effectively unlimited.
     */
    override val targetCount get() = 1..Int.MAX_VALUE

    /**
     * With a null count this same instance is returned, and newSharedState is dropped.
     */
    override fun new_(curCount: List<Pair<Int, Int>>?, newSharedState: SharedState): Participation {
        return curCount?.let { copy(curCount = curCount, sharedState = newSharedState) } ?: this
    }
}
