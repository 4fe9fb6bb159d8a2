package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.states.SharedState

/**
 * Represents the existenceLike Absence constraint over the activities in acts.
 * We have for this constraint targetCount = 0 until n, i.e. the target activities
 * must occur fewer than n times. See ExistenceLike for a more in-depth explanation.
 */
data class Absence(
    val n: Int,
    val acts: List<Int>,
    override val curCount: List<Pair<Int, Int>> = listOf(),
    override val sharedState: SharedState
)
    : ImplicitConstraintExistenceLike<Absence>
{
    override val targetActs: List<Int>
        get() = acts

    /**
     * Exclusive upper bound: n = 3 allows counts 0, 1 and 2, and n = 0 gives an empty range.
     */
    override val targetCount: IntRange
        get() = 0 until n

    /**
     * A null curCount returns this unchanged, so the new shared state is then dropped.
     */
    override fun new_(
        curCount: List<Pair<Int, Int>>?,
        newSharedState: SharedState
    ): Absence = curCount?.let { copy(curCount = it, sharedState = newSharedState) } ?: this
}
