/*
 * Describes an at-least-n existence constraint on a list of acts, carrying the counts seen so far
 * and the shared state; new_ produces the updated copy.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import kotlin.ranges.IntRange

/**
 * Existence constraint: at least [n] occurrences of [acts].
 */
internal data class Existence(
        val n              : Int,
        val acts           : List<Int>,
        override val curCount: List<Pair<Int, Int>> = listOf(),
        override val sharedState: SharedState
): ImplicitConstraintExistenceLike<Existence> {
    override val targetActs: List<Int>
        get() = acts

    /**
     * With n = 2 the accepted range is 2..Int.MAX_VALUE.
     */
    override val targetCount: IntRange
        get() = n..Int.MAX_VALUE

    override fun new_(
            curCount      : List<Pair<Int, Int>>?,
            newSharedState: SharedState
    ): Existence {
        // A null curCount returns this unchanged and drops newSharedState as well.
        return if (curCount != null)
            this.copy(curCount = curCount, sharedState = newSharedState)
        else
            this
    }
}
