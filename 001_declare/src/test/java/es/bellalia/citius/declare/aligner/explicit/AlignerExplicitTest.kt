package es.bellalia.citius.declare.aligner.explicit

import es.bellalia.citius.declare.aligner.report.AlignmentMoveType
import es.bellalia.citius.declare.aligner.trace.aligner
import es.bellalia.citius.declare.log.Event
import es.bellalia.citius.declare.log.Trace
import es.bellalia.citius.declare.process.readers.ProcessReaderDecl
import es.bellalia.citius.declare.util.misc.Interrupt
import kotlin.test.Test
import kotlin.test.assertEquals

class AlignerExplicitTest {
    private fun align(model: String, events: String) =
        ProcessReaderDecl.read(model.reader()).first.let { process ->
            val trace = Trace("t", events.split(" ").map { Event(it) })
            val aligner = process.alignerExplicit()
            aligner.alignNames(trace.aligner(process), aligner.newMetrics(), Interrupt(false), process, trace)!!
        }

    @Test
    fun `gives the optimal cost on small traces`() {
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
            Triple("ChainResponse[A, B]", "A C B", 1),
            Triple("AlternateResponse[A, B]", "A A B", 1),
            Triple("AlternatePrecedence[A, B]", "A C B B", 1),
            Triple("Succession[A, B]\nExistence[A]", "B", 1),
        )) {
            assertEquals(cost, align(model, events).cost, "$model on $events")
        }
    }

    @Test
    fun `deletes only the event between the chain's activities`() {
        val alignment = align("ChainPrecedence[A, B]\nExactly1[A]\nExistence[B]", "A C B")
        assertEquals(1, alignment.cost)
        assertEquals(listOf(AlignmentMoveType.SYNC, AlignmentMoveType.LOG, AlignmentMoveType.SYNC), alignment.moves.map { it.type })
    }

    @Test
    fun `log moves keep the deleted activity`() {
        val process = ProcessReaderDecl.read("Absence[A]".reader()).first
        val aligner = process.alignerExplicit()
        val alignment = aligner.align(Trace("t", listOf(Event("A"))).aligner(process), aligner.newMetrics(), Interrupt(false))!!
        assertEquals(listOf(0), alignment.moves.map { it.logActOrNull })
    }
}
