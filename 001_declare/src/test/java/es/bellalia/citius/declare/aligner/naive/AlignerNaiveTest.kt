package es.bellalia.citius.declare.aligner.naive

import es.bellalia.citius.declare.aligner.trace.aligner
import es.bellalia.citius.declare.log.Event
import es.bellalia.citius.declare.log.Trace
import es.bellalia.citius.declare.process.readers.ProcessReaderDecl
import es.bellalia.citius.declare.util.misc.Interrupt
import kotlin.test.Test
import kotlin.test.assertEquals

class AlignerNaiveTest {
    @Test
    fun `gives the optimal cost and keeps the trace on the log side`() {
        for ((model, events, cost) in listOf(
            Triple("Response[A, B]", "A B", 0),
            Triple("Response[A, B]", "A C", 1),
            Triple("Precedence[A, B]", "B A", 1),
            Triple("Existence2[A]", "A", 1),
            Triple("Absence2[A]", "A A A", 2),
            Triple("Init[A]", "B A", 1),
            Triple("End[A]", "A B", 1),
            Triple("Choice[A, B]", "C", 1),
            Triple("NotCoExistence[A, B]", "A B", 1),
            Triple("ChainPrecedence[A, B]\nExactly1[A]\nExistence[B]", "A C B", 1),
        )) {
            val process = ProcessReaderDecl.read(model.reader()).first
            val trace = Trace("t", events.split(" ").map { Event(it) })
            val aligner = process.alignerNaive()
            val alignment = aligner.alignNames(trace.aligner(process), aligner.newMetrics(), Interrupt(false), process, trace)!!
            assertEquals(cost, alignment.cost, "$model on $events: $alignment")
            assertEquals(events, alignment.moves.mapNotNull { it.logActOrNull }.joinToString(" "), "$model on $events")
        }
    }
}
