/*
 * Search states for an A* search, where each node holds a set of constraints and a SharedState
 * that tracks the trace size. The actions for a node come from its unsatisfied constraints and are
 * deduplicated. They are then split by every constraint, and usually filtered, in a loop until the
 * set stops changing. expand applies an action to both the shared state and the constraints to
 * build a child whose cost adds the action's cost. Equality and hashing use only the constraint
 * set. In debug mode the actions are computed twice to check that the result is deterministic.
 */
package es.bellalia.citius.declare.aligner.implicit.states

import es.bellalia.citius.declare.aligner.explicit.util.DistinctSequence
import es.bellalia.citius.declare.aligner.implicit.Metrics
import es.bellalia.citius.declare.aligner.implicit.actions.ImplicitAction
import es.bellalia.citius.declare.aligner.implicit.constraints.ImplicitConstraint
import es.bellalia.citius.declare.util.algorithms.astar.State
import es.bellalia.citius.declare.util.misc.Dot
import es.bellalia.citius.declare.util.misc.Interrupt

class ImplicitState(
    private val constraints: Set<ImplicitConstraint<*>>,
    private val sharedState: SharedState,
    override val parent: ImplicitState? = null,
    override val cost: Long = 0,
    override val lastAction: ImplicitAction? = null,
) : State<ImplicitState, ImplicitAction, Metrics> {
    /**
     * The estimate is 0 at a goal and 1 at any other state, however many constraints are still
     * unsatisfied.
     */
    override val heuristic: Long
        get() = if (isGoal()) 0 else 1

    override fun isGoal() = constraints.all { constraint -> constraint.isSatisfied(sharedState.aligner.interrupt) }

    /**
     * In debug mode the actions are computed a second time without metrics, which runs the whole
     * split loop again. The two results are compared as lists, so a different order or different
     * content fails the require.
     */
    override fun actions(metrics: Metrics?): List<ImplicitAction> {
        val result = actionsImpl(metrics, sharedState.aligner.interrupt)
        if (sharedState.debug) {
            val result2 = actionsImpl(null, sharedState.aligner.interrupt)
            require(
                result.toList() == result2.toList(),
            ) {
                "The action sequence is not deterministic (or bad equals for constraint?):\n" +
                    "- ${result.toList()}\n" +
                    "- ${result2.toList()}"
            }
        }
        return result.toList()
    }

    /**
     * Returns null instead of an empty sequence so that wipSingleConstraint mode can move on to
     * the next constraint. Calling any() starts one iteration of c.actions, and using the sequence
     * later starts another.
     */
    private fun constraintActions(c: ImplicitConstraint<*>, interrupt: Interrupt): Sequence<ImplicitAction>? {
        val seq =
            c
                .actions(interrupt)
                .onEach { action -> if (sharedState.debug) action.runSanityChecks() }
        return if (seq.any()) {
            seq
        } else {
            null
        }
    }

    private fun actionsImpl(
        metrics: Metrics?,
        interrupt: Interrupt,
    ): Sequence<ImplicitAction> {
        // Only unsatisfied constraints supply actions, but every constraint, satisfied or not,
        // still takes part in the splitting and filtering below.
        val uncSeq =
            constraints
                .filterNot { it.isSatisfied(interrupt) }
        val seq: Sequence<ImplicitAction> =
            if (sharedState.aligner.opt.wipSingleConstraint) {
                var actions: Sequence<ImplicitAction>? = null
                for (constraint in uncSeq) {
                    val res = constraintActions(constraint, interrupt)
                    if (res != null) {
                        actions = res
                        break
                    }
                }
                actions ?: return emptySequence()
            } else {
                uncSeq
                    .asSequence()
                    .flatMap { constraint -> constraintActions(constraint, interrupt) ?: emptySequence() }
            }

        // When metrics is non-null, each duplicate dropped here adds one to dupActions.
        var actions: Sequence<ImplicitAction> =
            DistinctSequence(
                seq,
                { it },
                { metrics?.let { m -> m.dupActions += 1 } },
            )
        // Building a set fixes the baseline that the loop compares against and stops later stages
        // from re-running this lazy chain.
        var prevActions = actions.toSet()
        actions = prevActions.asSequence()
        // Split the actions by every constraint until the set of actions stops changing
        while (true) {
            interrupt.throwIfInterrupted()
            // Each constraint's splitAction may turn one action into several, and it runs lazily
            // on the previous constraint's output.
            for (constraint in constraints) {
                actions =
                    actions.flatMap { action ->
                        interrupt.throwIfInterrupted()
                        constraint.splitAction(action, interrupt)
                    }
            }
            actions =
                DistinctSequence(
                    actions,
                    { it },
                    { metrics?.let { m -> m.dupActionsSplitIters += 1 } },
                )
            // An action is kept only if every constraint's execute returns non-null for the shared
            // states the action produces.
            if (!sharedState.aligner.opt.wipBetterConst) {
                actions =
                    actions.filter { action ->
                        interrupt.throwIfInterrupted()
                        val newSharedStates = sharedState.apply(action)
                        constraints.all { it.execute(action, newSharedStates, interrupt) != null }
                    }
            }
            // With wipBetterConst set, a single splitting pass runs with no filter and no
            // fixed-point check.
            if (sharedState.aligner.opt.wipBetterConst) {
                break
            }
            interrupt.throwIfInterrupted()
            // Set equality ends the loop. For example, if a pass turns {a} into {a1,a2} and the
            // next pass gives {a1,a2} again, the loop stops.
            val newPrevActions = actions.toSet()
            actions = newPrevActions.asSequence()
            if (newPrevActions == prevActions) {
                break
            }
            prevActions = newPrevActions
        }

        return actions
    }

    override fun expand(
        action: ImplicitAction,
        metrics: Metrics?,
    ): ImplicitState {
        // apply returns one SharedState per fix. The last one becomes the child's shared state,
        // and an action with no fixes keeps the parent's.
        val newSharedStates = sharedState.apply(action)
        val newConstraints =
            action.execute(constraints, newSharedStates)
        val newSharedState = newSharedStates.lastOrNull() ?: sharedState
        return ImplicitState(
            newConstraints,
            newSharedState,
            this,
            cost + action.cost,
            action,
        )
    }

    override fun toDotLabel(): String = Dot.label(toString())

    override fun toString(): String {
        // The label shows up to five constraints, each marked satisfied or not, separated by "\l"
        // line breaks for Dot.
        val maxExamples = 5
        return constraints
            .asSequence()
            .take(maxExamples)
            .joinToString(
                separator = "\\l",
                postfix = "\\l",
                limit = maxExamples,
                truncated = "\\l...",
            ) { c ->
                "${
                    if (c.isSatisfied(sharedState.aligner.interrupt)) {
                        "✅"
                    } else {
                        "❌"
                    }
                } $c"
            }
    }

    /**
     * Only constraints are compared; sharedState, cost, parent and lastAction do not affect
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ImplicitState) return false

        return constraints == other.constraints
    }

    override fun hashCode(): Int {
        return constraints.hashCode()
    }
}
