/*
 * A node in an A* search over edited traces. It holds candidate traces, each paired with the
 * modification instances that produced it. The state is a goal once any trace satisfies every
 * aligner constraint. Actions come from each constraint's fixes for each trace, with duplicates
 * removed. Expanding a state builds a child whose cost adds the action's cost. Equality and
 * hashing use only the set of traces, not costs, parents or modification lists.
 */
package es.bellalia.citius.declare.aligner.explicit

import es.bellalia.citius.declare.aligner.explicit.util.DistinctSequence
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.util.algorithms.astar.State
import es.bellalia.citius.declare.util.misc.Dot

class ExplicitState(
    private val aligner: AlignerExplicit,
    internal val modelTraceInstances: List<Pair<AlignerTrace<*>, List<ModificationInstance>>>,
    override val parent: ExplicitState? = null,
    override val cost: Long = 0,
    override val lastAction: ExplicitAction? = null
) : State<ExplicitState, ExplicitAction, Metrics> {

    /**
     * Index of the first trace with no violations of any constraint, or null if there is none. It
     * is computed on first use, because isGoal and heuristic both read it. With NONE, the lazy
     * value is not synchronized.
     */
    val goalInstance by lazy(mode = LazyThreadSafetyMode.NONE) { // TODO Is it necessary to calculate the goal instances lazily?
        modelTraceInstances.indexOfFirst { (t, _) ->
            aligner.constraints.all { c ->
                c.check(t, aligner.interrupt).violations.none()
            }
        }.takeIf { it >= 0 }
    }

    /**
     * Returns 0 for a goal state and 1 otherwise, so the estimate only tells goal states from the
     * rest.
     */
    override val heuristic: Long get() = if (goalInstance != null) 0 else 1

    override fun isGoal() = goalInstance != null

    override fun actions(metrics: Metrics?): List<ExplicitAction> {
        val allActions = aligner.constraints.asSequence().flatMap { c ->
            modelTraceInstances.asSequence().flatMapIndexed { i, (t, _) ->
                aligner.interrupt.throwIfInterrupted()
                // Each fix is tagged with the index of the trace it came from, and the duplicate
                // key below uses that index.
                c.fixes(t) .onEach { it.exampleIndex = i }
            }
        }
        // Drops actions with the same example index and modifications, counting each duplicate
        return DistinctSequence(allActions, { it.exampleIndex to it.modifications }) {
            aligner.interrupt.throwIfInterrupted()
            // The safe call skips counting when no metrics object is passed.
            metrics?.filteredActionsDuplicates++
        }.toList()
    }

    /**
     * Records this state as parent and the action as lastAction, so the chain of steps can be
     * walked back.
     */
    override fun expand(action: ExplicitAction, metrics: Metrics?) =
        ExplicitState(aligner, action.apply(this), this, cost + action.cost(), action)

    override fun toDotLabel() = Dot.label(this.toString())

    override fun toString(): String {
        // Shows at most five traces: with 8 traces, the first 5 are printed followed by "...".
        val maxExamples = 5
        return "Group of ${modelTraceInstances.size} action:" +
            modelTraceInstances.asSequence().take(maxExamples).joinToString(prefix = "\n", separator = "\n").trimEnd('\n') +
            (if (modelTraceInstances.size > maxExamples) "\n..." else "")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExplicitState) return false

        // Only the traces are compared, as sets, so states reached by different edits or at
        // different costs count as equal.
        val set1 = modelTraceInstances.map { aligner.interrupt.throwIfInterrupted(); it.first }.toSet()
        val set2 = other.modelTraceInstances.map { aligner.interrupt.throwIfInterrupted(); it.first }.toSet()

        return set1 == set2
    }

    override fun hashCode(): Int {
        // Kept consistent with equals by hashing the same trace set.
        return modelTraceInstances.map { aligner.interrupt.throwIfInterrupted(); it.first }.toSet().hashCode()
    }
}
