/*
 * Tests the checker's reports. For one constraint of each template, it compares the activation
 * indices of violations and validations with expected lists. It also checks that two editable
 * trace structures, after each edit in a series of adds, removes and sets, hold the expected
 * activity ids and get the same report as a freshly built trace.
 */
package es.bellalia.citius.declare.checker

import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.aligner.trace.AlignerTraceQuerySum
import es.bellalia.citius.declare.checker.trace.CheckerTraceQuerySum
import es.bellalia.citius.declare.log.Event
import es.bellalia.citius.declare.log.Trace
import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.Process
import es.bellalia.citius.declare.process.constraints.*
import es.bellalia.citius.declare.util.misc.Interrupt
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class CheckerTest {
    /**
     * Each character becomes one event, so traces are written as strings such as ABA.
     */
    private fun trace(acts: String) = Trace("t", acts.map { Event(it.toString()) })

    /**
     * For example, Response on ABA validates the A at 0, which is followed by a B, and violates
     * the A at 2, which has none after it; ChainResponse on ACBAB violates at 0, where C follows
     * A, and validates at 3.
     */
    @Test
    fun reportsViolationsAndValidationsPerTemplateFamily() {
        // constraint, trace, activation indices of the violations, of the validations (null: no activation)
        val rows = listOf<List<Any>>(
            listOf(Existence(2, "A"), "ABA", listOf<Int?>(), listOf(null)),
            listOf(Existence(2, "A"), "AB", listOf(null), listOf<Int?>()),
            listOf(Absence(2, "A"), "ABA", listOf(null), listOf<Int?>()),
            listOf(Init("A"), "AB", listOf<Int?>(), listOf(null)),
            listOf(Init("A"), "BA", listOf(null), listOf<Int?>()),
            listOf(End("A"), "BA", listOf<Int?>(), listOf(null)),
            listOf(Choice("A", "B"), "CB", listOf<Int?>(), listOf(null)),
            listOf(Choice("A", "B"), "CC", listOf(null), listOf<Int?>()),
            listOf(ExclusiveChoice("A", "B"), "AB", listOf(null), listOf<Int?>()),
            listOf(Response("A", "B"), "ABA", listOf(2), listOf(0)),
            listOf(Response("A", "B"), "C", listOf<Int?>(), listOf(null)),
            listOf(Precedence("A", "B"), "BAB", listOf(0), listOf(2)),
            listOf(Succession("A", "B"), "AB", listOf<Int?>(), listOf(0, 1)),
            listOf(AlternateResponse("A", "B"), "AABAB", listOf(0), listOf(1, 3)),
            listOf(AlternatePrecedence("A", "B"), "ABBAB", listOf(2), listOf(1, 4)),
            listOf(ChainResponse("A", "B"), "ACBAB", listOf(0), listOf(3)),
            listOf(ChainPrecedence("A", "B"), "BAB", listOf(0), listOf(2)),
            listOf(ChainSuccession("A", "B"), "ABA", listOf(2), listOf(0, 1)),
            listOf(NotResponse("A", "B"), "BA", listOf<Int?>(), listOf(1)),
            listOf(NotResponse("A", "B"), "AB", listOf(0), listOf<Int?>()),
            listOf(NotChainResponse("A", "B"), "ACBAB", listOf(3), listOf(0)),
            listOf(NotCoExistence("A", "B"), "CAB", listOf(null), listOf<Int?>()),
        )
        // The rows are List<Any>, so destructuring takes the first four elements, and the
        // constraint and trace are cast back before use.
        for ((constraint, acts, violations, validations) in rows) {
            // Each row is checked in its own single-constraint process, so the report holds only
            // that constraint's items.
            val process = Process(setOf(constraint as Constraint))
            val report = process.checker().check(CheckerTraceQuerySum(trace(acts as String), process), Interrupt(false))
            assertEquals(violations, report.violations.map { it.activationIndex }.toList(), "violations of $constraint on $acts")
            assertEquals(validations, report.validations.map { it.activationIndex }.toList(), "validations of $constraint on $acts")
            // an activation index points at an activation of the reported constraint
            for (item in report.items) item.activationIndex?.let { i ->
                assertTrue(item.constraint.activations.any { it.value == "${acts[i]}" }, "$item on $acts")
            }
        }
    }

    @Test
    fun mutableTracesGiveTheSameReportAfterEdits() {
        val process = Process(setOf(Response("A", "B"), ChainPrecedence("A", "C"), AlternateResponse("B", "A"), Existence(2, "B")))
        val checker = process.checker()
        // AlignerTraceAVL is sized by the number of mapped activities and starts empty, like the
        // QuerySum trace built from an empty Trace.
        val avl = AlignerTraceAVL(process.activityMap.size)
        val querySum = AlignerTraceQuerySum(trace(""), process)
        // X gets the id -1, an activity outside the process, so edits with unknown events are
        // covered too.
        val ids = process.activityMap + ("X" to -1)
        // '+' inserts at the index, '-' removes there and ignores act (hence the blank), and any
        // other op overwrites.
        fun AlignerTrace<*>.edit(op: Char, index: Int, act: Char) = when (op) {
            '+' -> add(index, ids["$act"]!!)
            '-' -> remove(index)
            else -> set(index, ids["$act"]!!)
        }
        // edit (+ add, - remove, = set), expected trace afterwards
        val edits = listOf(Triple('+', 0, 'A') to "A", Triple('+', 0, 'B') to "BA", Triple('+', 1, 'C') to "BCA",
            Triple('+', 3, 'X') to "BCAX", Triple('+', 2, 'B') to "BCBAX", Triple('-', 0, ' ') to "CBAX",
            Triple('=', 3, 'C') to "CBAC", Triple('+', 4, 'B') to "CBACB", Triple('-', 2, ' ') to "CBCB")
        for ((edit, acts) in edits) {
            // Both structures receive the same edit and stay in step; for example, adding X at 3
            // to BCA gives BCAX.
            avl.edit(edit.first, edit.second, edit.third); querySum.edit(edit.first, edit.second, edit.third)
            // The expected report comes from checking a fresh immutable trace of the same
            // activities.
            val expected = checker.check(CheckerTraceQuerySum(trace(acts), process), Interrupt(false))
            val expectedIds = acts.map { ids[it.toString()]!! }
            for (t in listOf(avl, querySum)) {
                assertEquals(expectedIds, t.toList(), "${t::class.simpleName} after edits to $acts")
                // Reports are compared with assertEquals, so equal content must give equal
                // reports.
                assertEquals(expected, checker.check(t, Interrupt(false)), "${t::class.simpleName} report on $acts")
            }
        }
    }
}
