/*
 * Tests the explicit aligner on the shared cases, and checks that under Absence[A] the single A of
 * a one-event trace stays on the log side of its move.
 */
package es.bellalia.citius.declare.aligner.explicit

import es.bellalia.citius.declare.aligner.naive.alignerCases
import es.bellalia.citius.declare.aligner.naive.assertAligns
import es.bellalia.citius.declare.aligner.trace.aligner
import es.bellalia.citius.declare.log.Event
import es.bellalia.citius.declare.log.Trace
import es.bellalia.citius.declare.process.readers.ProcessReaderDecl
import es.bellalia.citius.declare.util.misc.Interrupt
import kotlin.test.Test
import kotlin.test.assertEquals

class AlignerExplicitTest {
    @Test
    fun `gives the optimal cost on small traces`() = assertAligns(alignerCases) { it.alignerExplicit() }

    @Test
    fun `log moves keep the deleted activity`() {
        val process = ProcessReaderDecl.read("Absence[A]".reader()).first
        val aligner = process.alignerExplicit()
        // The !! fails the test if align returns null for this trace.
        val alignment = aligner.align(Trace("t", listOf(Event("A"))).aligner(process), aligner.newMetrics(), Interrupt(false))!!
        // Exactly one move is expected, and its log-side activity is the numeric id 0 rather than
        // null.
        assertEquals(listOf(0), alignment.moves.map { it.logActOrNull })
    }
}
