package es.bellalia.citius.declare.aligner.ltgraph

import es.bellalia.citius.declare.aligner.trace.aligner
import es.bellalia.citius.declare.log.Event
import es.bellalia.citius.declare.log.Trace
import es.bellalia.citius.declare.process.readers.ProcessReaderDecl
import es.bellalia.citius.declare.util.algorithms.cycle.DigraphCycleDetectorNaive
import es.bellalia.citius.declare.util.algorithms.cycle.DigraphCycleDetectorNaiveIterative
import es.bellalia.citius.declare.util.algorithms.cycle.DigraphCycleDetectorPearceKelly
import es.bellalia.citius.declare.aligner.ltgraph.state.heuristic.HeuristicNaive
import es.bellalia.citius.declare.aligner.ltgraph.state.heuristic.HeuristicNone
import es.bellalia.citius.declare.util.misc.Interrupt
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class AlignerLTGraphTest {
    private val cases = listOf(
        Triple("Response[A, B]", "A B", 0),
        Triple("Response[A, B]", "A C", 1),
        Triple("Precedence[A, B]", "B A", 1),
        Triple("Existence2[A]", "A", 1),
        Triple("Absence2[A]", "A A A", 2),
        Triple("Exactly1[A]", "A B A", 1),
        Triple("Init[A]", "B A", 1),
        Triple("End[A]", "A B", 1),
        Triple("Choice[A, B]", "C", 1),
        Triple("NotCoExistence[A, B]", "A B", 1),
        Triple("ChainResponse[A, B]", "A C B", 1),
        Triple("AlternateResponse[A, B]", "A A B", 1),
        Triple("Succession[A, B]\nExistence[A]", "B", 1),
        Triple("ExclusiveChoice[B, D]\nExistence2[D]", "B C A B", 4),
    )

    private fun cost(model: String, events: String, opt: LTGraphOpt.() -> LTGraphOpt = { this }): Int {
        val process = ProcessReaderDecl.read(model.reader()).first
        val trace = Trace("t", events.split(" ").map { Event(it) })
        val aligner = process.alignerLTGraph(opt)
        val alignment = aligner.alignNames(trace.aligner(process), aligner.newMetrics(), Interrupt(false), process, trace)!!
        assertEquals(events, alignment.moves.mapNotNull { it.logActOrNull }.joinToString(" "), "$model on $events")
        return alignment.cost
    }

    @Test
    fun `gives the optimal cost for each template`() {
        for ((model, events, cost) in cases) assertEquals(cost, cost(model, events), "$model on $events")
    }

    @Test
    fun `cycle detectors, heuristics and debug mode give the same costs`() {
        val variants = listOf<LTGraphOpt.() -> LTGraphOpt>(
            { copy(digraphCycleDetector = { DigraphCycleDetectorNaiveIterative.create() }) },
            { copy(digraphCycleDetector = { DigraphCycleDetectorPearceKelly.create() }) },
            { copy(digraphCycleDetector = { DigraphCycleDetectorNaive.create() }, heuristic = HeuristicNaive()) },
            { copy(heuristic = HeuristicNone()) },
            { copy(suboptimalCheckFrequency = 1) },
            { asDev() },
        )
        for ((model, events, cost) in cases) for ((i, v) in variants.withIndex())
            assertEquals(cost, cost(model, events, v), "variant $i: $model on $events")
    }

    @Test
    fun `alignAllRaw on a fresh aligner returns the optimal solutions`() {
        val process = ProcessReaderDecl.read("ExclusiveChoice[B, D]\nExistence2[D]".reader()).first
        val trace = Trace("t", "B C A B".split(" ").map { Event(it) }).aligner(process)
        val aligner = process.alignerLTGraph() as AlignerLTGraph
        val metrics = aligner.newMetrics()
        val results = aligner.alignAllRaw(trace, metrics, Interrupt(false))
        assertTrue(results.isNotEmpty())
        results.forEach { assertEquals(4, aligner.restoreAlignment(it, trace, metrics, Interrupt(false)).cost) }
    }

    @Test
    fun `metrics map keeps the heuristic sums under their own names`() {
        val m = Metrics(heuristicSum = 7).apply { heuristicMetricsSum.expandedStates = 3 }.toMap()
        assertEquals(7.0, m["heuristicSum"])
        assertEquals(3.0, m["heuristicMetricsSum.expandedStates"])
    }
}
