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
import es.bellalia.citius.declare.aligner.ltgraph.state.heuristic.HeuristicNaive
import es.bellalia.citius.declare.aligner.ltgraph.state.heuristic.HeuristicNone
import es.bellalia.citius.declare.util.misc.Interrupt
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class AlignerLTGraphTest {
    private val cases = alignerCases + listOf(
        Triple("Exactly1[A]", "A B A", 1),
        Triple("ExclusiveChoice[B, D]\nExistence2[D]", "B C A B", 4),
    )

    @Test
    fun `gives the optimal cost for each template`() = assertAligns(cases) { it.alignerLTGraph() }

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
        for (v in variants) assertAligns(cases) { it.alignerLTGraph(v) }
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
