/*
 * Tests the LTGraph aligner: optimal costs on the shared cases plus two extra ones, equal costs
 * across option variants, that alignAllRaw results restore to the optimal cost, that
 * SelectNeighborsByMoreRemoves prefers removals, and how Metrics flattens into a map. Model text
 * is parsed with ProcessReaderDecl, and traces are converted for the process with aligner(process)
 * before aligning.
 */
package es.bellalia.citius.declare.aligner.ltgraph

import es.bellalia.citius.declare.aligner.naive.alignerCases
import es.bellalia.citius.declare.aligner.naive.assertAligns
import es.bellalia.citius.declare.aligner.trace.aligner
import es.bellalia.citius.declare.log.Event
import es.bellalia.citius.declare.log.Trace
import es.bellalia.citius.declare.process.readers.ProcessReaderDecl
import es.bellalia.citius.declare.util.algorithms.cycle.DigraphCycleDetectorNaive
import es.bellalia.citius.declare.util.algorithms.cycle.DigraphCycleDetectorNaiveIterative
import es.bellalia.citius.declare.util.algorithms.cycle.DigraphCycleDetectorPearceKelly
import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.InsertEvent
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.RemoveEvent
import es.bellalia.citius.declare.aligner.ltgraph.constraint.alignerLTGraph
import es.bellalia.citius.declare.aligner.ltgraph.state.LTGraphState
import es.bellalia.citius.declare.aligner.ltgraph.state.heuristic.HeuristicNaive
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.SelectNeighborsByMoreRemoves
import es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.select.api.SelectNeighbors
import es.bellalia.citius.declare.aligner.ltgraph.state.heuristic.HeuristicNone
import es.bellalia.citius.declare.util.misc.Interrupt
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class AlignerLTGraphTest {
    /**
     * Exactly1 on A B A deletes one A. In the second case Existence2[D] forces D to occur, so
     * ExclusiveChoice bans B: both Bs are deleted and two Ds are inserted, for a cost of 2 + 2 =
     * 4.
     */
    private val cases = alignerCases + listOf(
        Triple("Exactly1[A]", "A B A", 1),
        Triple("ExclusiveChoice[B, D]\nExistence2[D]", "B C A B", 4),
    )

    @Test
    fun `gives the optimal cost for each template`() = assertAligns(cases) { it.alignerLTGraph() }

    @Test
    fun `cycle detectors, heuristics and debug mode give the same costs`() {
        // Each variant edits the default LTGraphOpt through copy, changing one setting at a time;
        // the last one applies asDev.
        val variants = listOf<LTGraphOpt.() -> LTGraphOpt>(
            { copy(digraphCycleDetector = { DigraphCycleDetectorNaiveIterative.create() }) },
            { copy(digraphCycleDetector = { DigraphCycleDetectorPearceKelly.create() }) },
            { copy(digraphCycleDetector = { DigraphCycleDetectorNaive.create() }, heuristic = HeuristicNaive()) },
            { copy(heuristic = HeuristicNone()) },
            { copy(suboptimalCheckFrequency = 1) },
            { asDev() },
        )
        // Every variant runs on every case, so a variant that changes any cost fails with its
        // model and trace in the message.
        for (v in variants) assertAligns(cases) { it.alignerLTGraph(v) }
    }

    @Test
    fun `alignAllRaw on a fresh aligner returns the optimal solutions`() {
        val process = ProcessReaderDecl.read("ExclusiveChoice[B, D]\nExistence2[D]".reader()).first
        val trace = Trace("t", "B C A B".split(" ").map { Event(it) }).aligner(process)
        val aligner = process.alignerLTGraph() as AlignerLTGraph
        val metrics = aligner.newMetrics()
        // alignAllRaw is called straight after construction, with no earlier align call.
        val results = aligner.alignAllRaw(trace, metrics, Interrupt(false))
        assertTrue(results.isNotEmpty())
        // Each raw result is turned back into an alignment and must have the optimal cost of 4.
        results.forEach { assertEquals(4, aligner.restoreAlignment(it, trace, metrics, Interrupt(false)).cost) }
    }

    @Test
    fun `more-removes selector picks the group with more removals`() {
        val process = ProcessReaderDecl.read("Absence[A]".reader()).first
        val trace = Trace("t", listOf(Event("A"))).aligner(process)
        val aligner = process.alignerLTGraph() as AlignerLTGraph
        val state = aligner.initialStates(trace, aligner.newMetrics(), Interrupt(false)).first()
        // The first node of the state's cycle detector serves as the chain that both actions refer
        // to.
        val chain = state.checker.detector.nodes.first()
        val remove = LTGraphAction(listOf(RemoveEvent(LTGraphEventRef(chain, 0))))
        val insert = LTGraphAction(listOf(InsertEvent(chain)))
        val c = process.constraints.first().alignerLTGraph(process.activityMap, trace, true)
        // The insert group comes first, so the expected result cannot come from simply taking the
        // first group.
        val groups = listOf(Triple(c, null, setOf(insert)), Triple(c, null, setOf(remove)))
        @Suppress("UNCHECKED_CAST")
        val selector = SelectNeighborsByMoreRemoves() as SelectNeighbors<LTGraphState>
        assertEquals(setOf(remove), selector.compute(state, groups, false))
    }

    @Test
    fun `metrics map keeps the heuristic sums under their own names`() {
        // heuristicSum is set through the constructor and expandedStates on the nested
        // heuristicMetricsSum; toMap reports both as Double under their property paths.
        val m = Metrics(heuristicSum = 7).apply { heuristicMetricsSum.expandedStates = 3 }.toMap()
        assertEquals(7.0, m["heuristicSum"])
        assertEquals(3.0, m["heuristicMetricsSum.expandedStates"])
    }
}
