/*
 * Existence-like rule allowing zero or one occurrence of the listed activities, with running
 * counts held in curCount.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import kotlin.ranges.IntRange

data class AtMostOne(
    val acts: List<Int>,
    override val curCount: List<Pair<Int, Int>> = listOf(),
    override val sharedState: SharedState,
) : ImplicitConstraintExistenceLike<AtMostOne> {
    override val targetActs: List<Int>
        get() = acts
    override val targetCount: IntRange
        get() = 0..1

    /**
     * A null curCount returns this unchanged, so newSharedState is dropped as well.
     */
    override fun new_(
        curCount: List<Pair<Int, Int>>?,
        newSharedState: SharedState,
    ) = curCount?.let {
        copy(
            curCount = curCount,
            sharedState = newSharedState,
        )
    } ?: this
}
