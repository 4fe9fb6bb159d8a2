package es.bellalia.citius.declare.aligner.implicit

import es.bellalia.citius.declare.aligner.trace.aligner
import es.bellalia.citius.declare.log.Event
import es.bellalia.citius.declare.log.Trace
import es.bellalia.citius.declare.process.readers.ProcessReaderDecl
import es.bellalia.citius.declare.util.misc.Interrupt
import org.junit.jupiter.api.Timeout
import kotlin.test.Test
import kotlin.test.assertEquals

class AlignerImplicitTest {
    private fun align(model: String, events: String, opt: AlImpOpt) =
        ProcessReaderDecl.read(model.reader()).first.let { process ->
            val trace = Trace("t", events.split(" ").map { Event(it) })
            val aligner = process.alignerImplicit(opt)
            aligner.alignNames(trace.aligner(process), aligner.newMetrics(), Interrupt(false), process, trace)!!
        }

    private fun check(cases: List<Triple<String, String, Int>>, vararg opts: AlImpOpt) {
        for (opt in opts) for ((model, events, cost) in cases) {
            val alignment = align(model, events, opt)
            assertEquals(cost, alignment.cost, "$model on $events with $opt: $alignment")
            assertEquals(events, alignment.moves.mapNotNull { it.logActOrNull }.joinToString(" "), "$model on $events")
        }
    }

    private val existence = listOf(
        Triple("Existence2[A]", "A", 1),
        Triple("Participation[A]", "B", 1),
        Triple("Absence2[A]", "A A A", 2),
        Triple("AtMostOne[A]", "A B A", 1),
        Triple("Exactly2[A]", "A B A A", 1),
        Triple("Existence2[A]\nAbsence3[A]", "B A", 1),
    )

    @Test
    fun `gives the optimal cost on small traces, with and without debug checks`() = check(
        existence + listOf(
            Triple("Response[A, B]", "A B", 0),
            Triple("Response[A, B]", "A C", 1),
            Triple("Precedence[A, B]", "B A", 1),
            Triple("Init[A]", "B A", 1),
            Triple("End[A]", "A B", 1),
            Triple("Choice[A, B]", "C", 1),
            Triple("NotCoExistence[A, B]", "A B", 1),
            Triple("ChainResponse[A, B]", "A C B", 1),
            Triple("AlternateResponse[A, B]", "A A B", 1),
            Triple("AlternatePrecedence[A, B]", "A C B B", 1),
            Triple("Succession[A, B]\nExistence[A]", "B", 1),
            Triple("ChainPrecedence[A, B]\nExactly1[A]\nExistence[B]", "A C B", 1),
        ),
        AlImpOpt(), AlImpOpt(noDebug = false),
    )

    @Test
    fun `aligns the existence templates with the WIP constraints`() = check(
        existence, AlImpOpt(wipBetterConst = true), AlImpOpt(noDebug = false, wipBetterConst = true),
    )

    @Test
    @Timeout(20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    fun `WIP alignment cost stays low with many inserted events`() =
        check(listOf(Triple("Existence12[A]\nExistence12[B]", "C", 24)), AlImpOpt(wipBetterConst = true))
}
