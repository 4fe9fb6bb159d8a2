/*
 * Existence-style choice constraint over acts that needs at least one occurrence. Its state is a
 * list of count pairs plus a shared state, and new_ replaces both.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.states.SharedState

data class Choice(
    val acts: List<Int>,
    override val curCount: List<Pair<Int, Int>> = emptyList(),
    override val sharedState: SharedState
) : ImplicitConstraintExistenceLike<Choice> {
    override val targetActs = acts
    override val targetCount: IntRange
        get() = 1..Int.MAX_VALUE

    override fun new_(curCount: List<Pair<Int, Int>>?, newSharedState: SharedState) =
        if (curCount != null) copy(curCount = curCount, sharedState = newSharedState) else this
}
