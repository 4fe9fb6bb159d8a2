package es.bellalia.citius.declare.aligner.implicit.actions

import es.bellalia.citius.declare.aligner.implicit.constraints.ImplicitConstraint
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.util.algorithms.astar.Action
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * A list of [fixes] proposed by a constraint ([source] holds it and the reason). Equality only looks at the fixes,
 * so the same fixes proposed by different constraints count as one action.
 */
class ImplicitAction(val fixes: List<Fix>, val source: Pair<ImplicitConstraint<*>, String>) : Action {
    /** One alignment move per inserted or removed event. */
    val cost: Long get() = fixes.sumOf { it.count.toLong() }

    fun runSanityChecks() {
        for (fix in fixes) {
            check(fix.count >= 0) { "Negative count in $fix from $this" }
            check(fix.acts.isNotEmpty()) { "Empty activities in $fix from $this" }
            check(!fix.range.isEmpty()) { "Empty range in $fix from $this" }
        }
    }

    /**
     * Executes this action on every constraint, given the shared states after each fix.
     */
    fun execute(constraints: Set<ImplicitConstraint<*>>, newSharedStates: List<SharedState>): Set<ImplicitConstraint<*>> {
        // The constraints' own shared state is not read: the double constraints do not hold one
        val interrupt = newSharedStates.lastOrNull()?.aligner?.interrupt ?: Interrupt(false)
        return constraints.mapTo(mutableSetOf()) { c ->
            c.execute(this, newSharedStates, interrupt) ?: error("Action $this cannot be executed on $c")
        }
    }

    override fun equals(other: Any?) = other is ImplicitAction && fixes == other.fixes

    override fun hashCode() = fixes.hashCode()

    override fun toString() = "${source.second}: $fixes"
}
