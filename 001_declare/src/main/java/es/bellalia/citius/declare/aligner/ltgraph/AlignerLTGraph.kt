package es.bellalia.citius.declare.aligner.ltgraph

import es.bellalia.citius.declare.aligner.AStarSearchAligner
import es.bellalia.citius.declare.aligner.ltgraph.action.Fix
import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.constraint.alignerLTGraph
import es.bellalia.citius.declare.aligner.ltgraph.state.LTGraphState
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEvent
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventChain
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker
import es.bellalia.citius.declare.aligner.report.Alignment
import es.bellalia.citius.declare.aligner.report.AlignmentMove
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.util.algorithms.astar.AStarSearch
import es.bellalia.citius.declare.util.algorithms.astar.PriorityQueue
import es.bellalia.citius.declare.util.algorithms.automaton.ConstraintAutomatonRegistry
import es.bellalia.citius.declare.util.cache.Cache
import es.bellalia.citius.declare.util.misc.Interrupt
import es.bellalia.citius.declare.util.misc.InterruptOr
import es.bellalia.citius.declare.util.misc.InterruptTimer
import io.github.oshai.kotlinlogging.KLogger
import io.github.oshai.kotlinlogging.KotlinLogging
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.TimeSource

public class AlignerLTGraph(
    internal val opt: LTGraphOpt
) : AStarSearchAligner<LTGraphState, LTGraphAction, Metrics> {
    override val logger: KLogger = KotlinLogging.logger {  }

    /**
     * Whether the process model has been detected as invalid and cached result.
     * **NOTE that this value applies to the full model and avoids recalculating it per alignment**. This can be done
     * inside [align] since depends exclusively on [opt]'s model, which is assumed to be the same as
     * [AlignerLTGraph.align] is called.
     */
    private var detectedInvalidModelCache: Pair<Boolean, Duration>? = null

    public override fun initialStates(
        trace: AlignerTrace<*>,
        metrics: Metrics,
        interrupt: Interrupt
    ): List<LTGraphState> {
        var lastEventId = 0L
        // Each trace item starts as its own chain with one non-added event, with ids counting up
        // from 0. After the map, lastEventId is the next free id: a trace of 3 gives ids 0, 1 and
        // 2, and lastEventId 3.
        val eventChains = trace.mapTo(mutableListOf()) { LTGraphEventChain(mutableListOf(LTGraphEvent(lastEventId++, listOf(it), false))) }
        // Maybe perform edits
        if (opt.preProcessInitialState) {
            // All edits are collected before any is applied, so every constraint sees the unedited
            // chains. The linked set drops duplicate edits and keeps their first-seen order.
            val allEdits = opt.constraints.flatMapTo(linkedSetOf()) { c ->
                c.editInitialState(opt, eventChains)
            }

            allEdits.forEach { it.apply(eventChains) }
        }
        val checker = ModelChecker.create(
            detector = opt.digraphCycleDetector(),
            interrupt = interrupt,
            eventChains = eventChains,
            nextEventId = lastEventId
        )
        // With no suboptimal check frequency, Long.MAX_VALUE leaves the next check bound
        // effectively unreachable.
        val state = LTGraphState(
            aligner = this,
            checker = checker,
            parent = null,
            lastAction = null,
            cost = 0,
            costSuboptimal = null,
            costSuboptimalNextUpdate = opt.suboptimalCheckFrequency ?: Long.MAX_VALUE,
            metrics = metrics
        )
        // When suboptimal checks are enabled, the single initial state starts with the f-score
        // computed by the suboptimal algorithm.
        return listOf(
            if (opt.suboptimalCheckFrequency == null) state
            else state.copy(
                costSuboptimal = opt.castedSuboptimalAlgorithm.compute(state)
            ))
    }

    override fun newMetrics(): Metrics = Metrics()

    public override fun restoreAlignment(
        state: LTGraphState,
        trace: AlignerTrace<*>,
        metrics: Metrics,
        interrupt: Interrupt
    ): Alignment<Int> {
        val list = mutableListOf<AlignmentMove<Int>>()
        var i = 0
        // Added events become model moves on their first activity. Every other event consumes
        // trace positions in order: non-matching items become log moves until a matching item
        // becomes the sync move.
        state.checker.generateSolution()
            .flatMap { it.events }
            .forEach { ev ->
                interrupt.throwIfInterrupted()
                if (ev.added) list.add(AlignmentMove.model(ev.activities[0]))
                else {
                    // Include all log moves that happen before the synchronous move
                    while (!ev.activities.contains(trace[i])) {
                        list.add(AlignmentMove.log(trace[i++]))
                    }
                    list.add(AlignmentMove.sync(trace[i++]))
                }
            }
        // Trace items left after the last solution event become trailing log moves.
        while (i < trace.size) {
            interrupt.throwIfInterrupted()
            list.add(AlignmentMove.log(trace[i++]))
        }
        return Alignment(list)
    }

    public override fun align(
        trace: AlignerTrace<*>,
        metrics: Metrics,
        interrupt: Interrupt
    ): Alignment<Int>? {
        // Validate model
        if (opt.validateModelTimeout != null) {
            // Validation runs at most once per aligner. Later alignments reuse both its verdict
            // and its measured time, so each one reports the same detection time.
            if (detectedInvalidModelCache == null) {
                val detectStartTime = TimeSource.Monotonic.markNow()
                detectedInvalidModelCache = if (detectInvalidModelBeforeAligning(interrupt)) {
                    true to detectStartTime.elapsedNow()
                } else {
                    false to detectStartTime.elapsedNow()
                }
            }
            // At this point it should be always initialized
            metrics.invalidModelDetectionTime = detectedInvalidModelCache!!.second

            // Model detected as valid, align
            if (!detectedInvalidModelCache!!.first) {
                return super.align(trace, metrics, interrupt)
            }
        }
        else {
            metrics.invalidModelDetectionTime = null
            return super.align(trace, metrics, interrupt)
        }

        // Reached only when validation flagged the model as invalid, so no alignment is produced.
        return null
    }

    /**
     * Detect if model is valid or not.
     *
     * @param interrupt [Interrupt] to **disable** the aligner
     * @return `true` if model detected as invalid, `false` otherwise
     */
    private fun detectInvalidModelBeforeAligning(interrupt: Interrupt): Boolean {
        // Validate model
        try {
            // Validation stops at its own timeout or at the caller's interrupt, whichever comes
            // first.
            val interruptDetect = InterruptOr(
                InterruptTimer(opt.validateModelTimeout!!),
                interrupt,
            )
            val automata = ConstraintAutomatonRegistry.getAutomataOfProcess(opt.process, interruptDetect)

            // Check with regular automata
            if (!automata.isFinalStateReachable(interruptDetect)) {
                logger.warn { "Model detected as not valid, skipping alignment" }
                return true
            }

        } catch (e: CancellationException) {
            // A cancelled check falls through to false, so the model is treated as valid and
            // alignment proceeds.
            logger.warn { "Timeout while validating model ($e), starting to compute alignment anyway" }
        }

        return false
    }

    /**
     * For example, a cost of 2_300_000_000 sets the bound to 3_000_000_000. An exact 2_000_000_000
     * also gives 3_000_000_000, so the bound is always strictly above the first cost.
     */
    override fun alignAllRawNotifyFirstResult(firstResult: LTGraphState) {
        // Set next upper bound: the first result's cost rounded up to the next whole cost unit (Fix.COST_BASE)
        opt.upperCostBound = ((firstResult.cost / Fix.COST_BASE) + 1) * Fix.COST_BASE
    }

    override fun alignAllRawNotifyFirstResultReset() {
        // Unset the upper bound
        opt.upperCostBound = null
    }

    override fun alignAnyRaw(trace: AlignerTrace<*>, metrics: Metrics, interrupt: Interrupt, searcher: AStarSearch<LTGraphState, LTGraphAction, PriorityQueue<LTGraphState>, Cache<LTGraphState, Long>, Metrics>): Pair<AStarSearch<LTGraphState, LTGraphAction, PriorityQueue<LTGraphState>, Cache<LTGraphState, Long>, Metrics>, LTGraphState?> {
        // Ensure in here that the interrupt is always assigned. This way it can be also checked on functions like
        // LTGraphConstraint#edits, which do not receive the interrupt but can use the value within aligner. Of course
        // this requires that edits can only be called whenever an alignment in AlignerLTGraph is running
        opt.interrupt = interrupt

        // Inject constraints in opt
        if (opt.constraints.isEmpty()) {
            // Constraints are built from the trace of the first search (align, alignAny or
            // alignAllRaw) only, and later calls reuse them while the list is non-empty.
            opt.constraints = opt.process.constraints.map { c ->
                c.alignerLTGraph(
                    acts = opt.process.activityMap,
                    trace = trace,
                    orderAgnosticSwapping = opt.orderAgnosticSwapping
                )
            }
        }

        return super.alignAnyRaw(trace, metrics, interrupt, searcher)
    }
}
