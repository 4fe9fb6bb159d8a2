/*
 * Aligns a trace with a process's constraints through A* search over implicit states. The
 * constraints are converted once, lazily, with opt.wipBetterConst choosing the loader.
 * initialStates must run first for a trace: it stores the interrupt and builds one start state
 * holding each constraint loaded with that trace. restoreAlignment then rebuilds moves from a
 * final state by starting all-sync and replaying the fixes of every action on its path.
 */
package es.bellalia.citius.declare.aligner.implicit

import es.bellalia.citius.declare.aligner.AStarSearchAligner
import es.bellalia.citius.declare.aligner.implicit.actions.ImplicitAction
import es.bellalia.citius.declare.aligner.implicit.constraints.ImplicitConstraint
import es.bellalia.citius.declare.aligner.implicit.constraints.alignerImplicit
import es.bellalia.citius.declare.aligner.implicit.constraints.alignerImplicitWIP
import es.bellalia.citius.declare.aligner.implicit.states.ImplicitState
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.report.Alignment
import es.bellalia.citius.declare.aligner.report.AlignmentMove
import es.bellalia.citius.declare.aligner.report.AlignmentMoveType
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.process.Process
import es.bellalia.citius.declare.util.algorithms.astar.AStarSearchUtil
import es.bellalia.citius.declare.util.misc.Interrupt
import io.github.oshai.kotlinlogging.KLogger
import io.github.oshai.kotlinlogging.KotlinLogging

/** An aligner that uses the implicit A* search algorithm. */
class AlignerImplicit(
    internal val process: Process,
    internal val opt: AlImpOpt = AlImpOpt()
) : AStarSearchAligner<ImplicitState, ImplicitAction, Metrics> {
    override val logger: KLogger = KotlinLogging.logger {}
    internal var interrupt: Interrupt = Interrupt(false)

    /**
     * Computed on first access and reused for every later trace, so the loader choice is fixed at
     * that point.
     */
    internal val initialConstraints: List<ImplicitConstraint<*>> by lazy {
        // Initialize each of the process' constraints
        process.constraints.map { ac ->
            // Load the constraint using the specified loading function
            if (opt.wipBetterConst) ac.alignerImplicitWIP(process.activityMap)
            else ac.alignerImplicit(process.activityMap)
        }
    }
    override fun initialStates(trace: AlignerTrace<*>, metrics: Metrics, interrupt: Interrupt): List<ImplicitState> {
        this.interrupt = interrupt
        // The same SharedState is passed to every constraint's load, so all constraints of the
        // start state share it.
        val sharedState = SharedState(trace.size, this)
        return listOf(ImplicitState(this.initialConstraints.mapTo(mutableSetOf()) { ic ->
            // Initial state holds every constraint loaded with the trace
            ic.load(trace, sharedState)
        }, sharedState))
    }

    override fun newMetrics() = Metrics()
    override fun restoreAlignment(
        state: ImplicitState, trace: AlignerTrace<*>, metrics: Metrics, interrupt: Interrupt
    ): Alignment<Int> {
        // Starts by treating every trace event as matched by the model, then edits this list with
        // the fixes.
        val moves = (0..trace.lastIndex).mapTo(mutableListOf<AlignmentMove<Int>>(), { AlignmentMove.sync(trace[it]) })
        // Only path states with a lastAction contribute fixes, so the start state adds none.
        val allFixes = AStarSearchUtil.extractPath(state).asSequence().filter { it.lastAction != null }
            .flatMap { it.lastAction!!.fixes }.toCollection(ArrayList(state.cost.toInt()))
        allFixes.forEach { fix ->
            for (i in 0 until fix.count) {
                // Maps an index over the non-log moves to its index in the moves list
                fun realIndex(i: Int): Int =
                    moves.asSequence().withIndex().filter { it.value.type != AlignmentMoveType.LOG }.elementAtOrElse(i) {
                        // An index past the last non-log move maps to moves.size, so an insertion
                        // there appends.
                        IndexedValue(moves.size, null)
                    }.index
                if (!fix.insert) {
                    // To represent deletion, we put a log move on top of the first matching sync move
                    val realIndexRange = realIndex(fix.range.first)..realIndex(fix.range.last)
                    // Takes the first position in the range that is still sync and whose model
                    // activity is in fix.acts, skipping positions past the end.
                    val matchingIndex = realIndexRange.firstOrNull {
                        it < moves.size && moves[it].type == AlignmentMoveType.SYNC && fix.acts.contains(moves[it].modelAct)
                    } ?: error("An action tried to remove too many activities")
                    // The event keeps its place but becomes a log-only move.
                    moves[matchingIndex] = AlignmentMove.log(moves[matchingIndex].activity)
                } else moves.add(realIndex(fix.range.first), AlignmentMove.model(fix.acts[0]))
            }
        }
        return Alignment(moves)
    }
}
