/*
 * Existence-like constraint whose targetCount is the single value n..n, so the target activities
 * must occur exactly n times.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import kotlin.ranges.IntRange

data class Exactly(
        val n: Int,
        val acts: List<Int>,
        override val curCount: List<Pair<Int, Int>> = listOf(),
        override val sharedState: SharedState
) : ImplicitConstraintExistenceLike<Exactly> {
    override val targetActs: List<Int>
        get() = acts
    override val targetCount: IntRange
        get() = n..n

    /**
     * A null count returns this unchanged and discards newSharedState as well.
     */
    override fun new_(curCount: List<Pair<Int, Int>>?, newSharedState: SharedState): Exactly =
            curCount?.let { copy(curCount = it, sharedState = newSharedState) } ?: this

}
