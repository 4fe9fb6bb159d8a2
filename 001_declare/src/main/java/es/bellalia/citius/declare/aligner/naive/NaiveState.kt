/*
 * Models one search node: the model path built so far, the number of trace activities consumed,
 * and the accumulated cost. Each expansion appends at most one model activity and advances the
 * trace by at most one position. A state is a goal once the trace is exhausted and checking the
 * model path reports no violations. A sync move costs 1 and any other move costs 1_000_000_000, so
 * the search strongly favours sync moves.
 */
package es.bellalia.citius.declare.aligner.naive

import es.bellalia.citius.declare.aligner.report.AlignmentMove
import es.bellalia.citius.declare.aligner.report.AlignmentMoveType
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.util.algorithms.astar.Metrics
import es.bellalia.citius.declare.util.algorithms.astar.State

open class NaiveState(
    private val targetTrace: AlignerTrace<*>,
    internal val aligner: AlignerNaive,
    internal val modelPath: AlignerTrace<*> = targetTrace.copy().apply { clear() },
    internal val targetTraceIndex: Int = 0,
    override val parent: NaiveState? = null,
    override val lastAction: NaiveAction? = null,
    override val cost: Long = 0L,
) : State<NaiveState, NaiveAction, Metrics> {
    // The check runs at most once per state and only when first needed, and it requires modelPath
    // to be a CheckerTrace.
    private val checkerReport by lazy(LazyThreadSafetyMode.NONE) {
        aligner.checker.check(modelPath as CheckerTrace, aligner.interrupt)
    }

    override fun isGoal(): Boolean = completeTrace() && completeModel()

    // Every non-goal state is estimated at exactly one remaining step.
    override val heuristic: Long
        get() = if (completeTrace() && completeModel()) 0 else 1

    private fun completeTrace() = targetTraceIndex == targetTrace.size

    private fun completeModel() = checkerReport.violations.none()

    // With numActs = 3 and trace activities still left, this yields 6 actions: a sync move, a log
    // move, three model moves and the move with -1. At the end of the trace it yields 4 actions.
    override fun actions(metrics: Metrics?) = buildList {
        if (!completeTrace()) {
            val traceActivity = targetTrace[targetTraceIndex]
            add(NaiveAction(AlignmentMove.sync(traceActivity, traceActivity)))
            add(NaiveAction(AlignmentMove.log(traceActivity)))
        }

        for (modelActivity in 0 ..< aligner.numActs) {
            add(NaiveAction(AlignmentMove.model(modelActivity)))
        }

        add(NaiveAction(AlignmentMove.model(-1)))
    }

    // The path is copied only when the move carries a model activity, so states reached by log
    // moves share their parent's path instance.
    override fun expand(action: NaiveAction, metrics: Metrics?): NaiveState? {
        val newModelPath = if (action.move.modelActOrNull != null) {
            modelPath.copy().also {
                it.add(it.size, action.move.modelAct)
            }
        } else {
            modelPath
        }

        val newTraceIndex = if (action.move.logActOrNull != null) {
            targetTraceIndex + 1
        } else {
            targetTraceIndex
        }

        var newCost = cost
        newCost += if (action.move.type == AlignmentMoveType.SYNC) {
            COST_SYNC_MOVE
        } else {
            COST_ASYNC_MOVE
        }

        // An overflowing sum wraps to a negative value, and check then throws
        // IllegalStateException.
        check(newCost >= 0) { "Cost overflow" }

        return NaiveState(targetTrace, aligner, newModelPath, newTraceIndex, this, action, newCost)
    }

    // Paths are compared by reference, so two states are equal only when they share one path
    // instance and one trace index.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NaiveState) return false

        if (modelPath !== other.modelPath) return false
        if (targetTraceIndex != other.targetTraceIndex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = modelPath.hashCode()
        result = 31 * result + targetTraceIndex
        return result
    }

    override fun toString() = "$modelPath ($targetTraceIndex)"
}
