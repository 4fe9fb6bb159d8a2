/*
 * Adapts a trace to an A* search in which each state pairs a partial model path with a position in
 * the trace. The search starts from one empty NaiveState, and the alignment is rebuilt by walking
 * the goal state's path and collecting the move of each step's action. initialStates must run
 * before any state is checked, because states read the interrupt stored here.
 */
package es.bellalia.citius.declare.aligner.naive

import es.bellalia.citius.declare.aligner.AStarSearchAligner
import es.bellalia.citius.declare.aligner.report.Alignment
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.Checker
import es.bellalia.citius.declare.util.algorithms.astar.AStarSearchUtil
import es.bellalia.citius.declare.util.algorithms.astar.Metrics
import es.bellalia.citius.declare.util.misc.Interrupt
import io.github.oshai.kotlinlogging.KotlinLogging

class AlignerNaive(
    val checker: Checker,
    val numActs: Int
) : AStarSearchAligner<NaiveState, NaiveAction, Metrics> {
    override val logger = KotlinLogging.logger {}

    /**
     * This starts as not interrupted and is replaced by each initialStates call, so checker calls
     * in later states see the current search's interrupt.
     */
    internal var interrupt = Interrupt(false)

    override fun newMetrics() = Metrics()

    override fun initialStates(
        trace: AlignerTrace<*>,
        metrics: Metrics,
        interrupt: Interrupt
    ): List<NaiveState> {
        this.interrupt = interrupt
        return listOf<NaiveState>(NaiveState(trace, this))
    }

    /**
     * The root state has no last action, so mapNotNull leaves it out and keeps one move per
     * expansion.
     */
    override fun restoreAlignment(
        state: NaiveState,
        trace: AlignerTrace<*>,
        metrics: Metrics,
        interrupt: Interrupt
    ) = Alignment(
        AStarSearchUtil.extractPath(state).mapNotNull { it.lastAction?.move }
    )
}
