/*
 * Holds the cases and the checking helper shared by the aligner tests, and runs them on the naive
 * aligner. Each case is a model text read by ProcessReaderDecl, a trace of space-separated
 * activities and the expected optimal cost.
 */
package es.bellalia.citius.declare.aligner.naive

import es.bellalia.citius.declare.aligner.Aligner
import es.bellalia.citius.declare.aligner.trace.aligner
import es.bellalia.citius.declare.log.Event
import es.bellalia.citius.declare.log.Trace
import es.bellalia.citius.declare.process.Process
import es.bellalia.citius.declare.process.readers.ProcessReaderDecl
import es.bellalia.citius.declare.util.algorithms.astar.Metrics
import es.bellalia.citius.declare.util.misc.Interrupt
import kotlin.test.Test
import kotlin.test.assertEquals

/** Model, trace and optimal cost; shared by the naive, explicit and implicit aligner tests. */
internal val alignerCases = listOf(
    Triple("Response[A, B]", "A B", 0),
    Triple("Response[A, B]", "A C", 1),
    Triple("Precedence[A, B]", "B A", 1),
    Triple("Existence2[A]", "A", 1),
    Triple("Absence2[A]", "A A A", 2),
    Triple("Init[A]", "B A", 1),
    Triple("End[A]", "A B", 1),
    Triple("Choice[A, B]", "C", 1),
    Triple("NotCoExistence[A, B]", "A B", 1),
    Triple("ChainResponse[A, B]", "A C B", 1),
    Triple("AlternateResponse[A, B]", "A A B", 1),
    Triple("AlternatePrecedence[A, B]", "A C B B", 1),
    Triple("Succession[A, B]\nExistence[A]", "B", 1),
    // Only the C between the chain's activities is deleted
    Triple("ChainPrecedence[A, B]\nExactly1[A]\nExistence[B]", "A C B", 1),
)

/** Aligns each case and checks its cost and that the whole trace stays on the log side. */
internal fun <M : Metrics> assertAligns(cases: List<Triple<String, String, Int>>, newAligner: (Process) -> Aligner<M>) {
    for ((model, events, cost) in cases) {
        val process = ProcessReaderDecl.read(model.reader()).first
        // The events are split on single spaces, one Event per activity.
        val trace = Trace("t", events.split(" ").map { Event(it) })
        val aligner = newAligner(process)
        // alignNames also receives the process and the original trace; the !! fails the test when
        // no alignment is returned.
        val alignment = aligner.alignNames(trace.aligner(process), aligner.newMetrics(), Interrupt(false), process, trace)!!
        assertEquals(cost, alignment.cost, "$model on $events: $alignment")
        // Dropping the null log sides and joining the rest must rebuild the input: for Response[A,
        // B] on A C, the cost-1 alignment adds a model move for B but keeps A C on the log side.
        assertEquals(events, alignment.moves.mapNotNull { it.logActOrNull }.joinToString(" "), "$model on $events")
    }
}

class AlignerNaiveTest {
    @Test
    fun `gives the optimal cost and keeps the trace on the log side`() = assertAligns(alignerCases) { it.alignerNaive() }
}
