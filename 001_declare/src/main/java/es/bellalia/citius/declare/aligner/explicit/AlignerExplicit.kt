/*
 * Aligns a trace by A* search over states that hold modified copies of it. The search starts from
 * one state pairing the trace with no modifications. restoreAlignment gathers the modifications
 * along the path to the goal and replays them, in order, over synchronous moves.
 */
package es.bellalia.citius.declare.aligner.explicit

import es.bellalia.citius.declare.aligner.AStarSearchAligner
import es.bellalia.citius.declare.aligner.explicit.constraints.ExplicitAlignerConstraint
import es.bellalia.citius.declare.aligner.report.Alignment
import es.bellalia.citius.declare.aligner.report.AlignmentMove
import es.bellalia.citius.declare.aligner.report.AlignmentMoveType
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.util.algorithms.astar.AStarSearchUtil
import es.bellalia.citius.declare.util.misc.Interrupt
import io.github.oshai.kotlinlogging.KotlinLogging

class AlignerExplicit(
    val constraints: Set<ExplicitAlignerConstraint>
) : AStarSearchAligner<ExplicitState, ExplicitAction, Metrics> {
    override val logger = KotlinLogging.logger {}

    /**
     * Replaced by initialStates with the interrupt of the current search.
     */
    var interrupt = Interrupt(false)

    override fun initialStates(trace: AlignerTrace<*>, metrics: Metrics, interrupt: Interrupt): List<ExplicitState> {
        this.interrupt = interrupt
        return listOf(ExplicitState(this, listOf(trace to listOf())))
    }

    override fun newMetrics() = Metrics()

    override fun restoreAlignment(
        state: ExplicitState,
        trace: AlignerTrace<*>,
        metrics: Metrics,
        interrupt: Interrupt
    ): Alignment<Int> {
        // Every trace event starts as a synchronous move; modifications then insert model moves or
        // turn existing moves into log moves.
        val moves = (0..trace.lastIndex).map {
            AlignmentMove.sync(trace[it])
        }.toMutableList()

        // Skips the root state; each step's modifications are read from the parent's instance
        // chosen by the action's exampleIndex.
        val allModifications = AStarSearchUtil.extractPath(state).asSequence()
            .filter { it.parent != null }
            .flatMap { it.parent!!.modelTraceInstances[it.lastAction!!.exampleIndex].second }
            .toCollection(ArrayList(state.cost.toInt()))
        state.goalInstance?.let { allModifications += state.modelTraceInstances[it].second }

        for (mod in allModifications) {
            // Position of the mod.at-th non-log move, or the end of the alignment if there is none
            val realIndex = moves.asSequence().withIndex()
                .filter { (_, move) -> move.type != AlignmentMoveType.LOG }
                .map { (index, _) -> index }
                .elementAtOrElse(mod.at) { moves.size }

            // Log moves are skipped when positions are located, so the order of modifications
            // matters. For example, moves [a, b] with MODEL x at 1 become [a, x, b], and a
            // following LOG at 0 turns a into a log move.
            when (mod.kind) {
                AlignmentMoveType.MODEL -> moves.add(realIndex, AlignmentMove.model(mod.act))
                AlignmentMoveType.LOG -> moves[realIndex] = AlignmentMove.log(moves[realIndex].activity)
                else -> error("Unexpected mod type: ${mod.kind}")
            }
        }

        return Alignment(moves)
    }
}
