package es.bellalia.citius.declare.aligner.implicit

import es.bellalia.citius.declare.aligner.naive.alignerCases
import es.bellalia.citius.declare.aligner.naive.assertAligns
import org.junit.jupiter.api.Timeout
import kotlin.test.Test

class AlignerImplicitTest {
    private fun check(cases: List<Triple<String, String, Int>>, vararg opts: AlImpOpt) {
        for (opt in opts) assertAligns(cases) { it.alignerImplicit(opt) }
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
    fun `gives the optimal cost on small traces, with and without debug checks`() =
        check(alignerCases + existence, AlImpOpt(), AlImpOpt(noDebug = false))

    @Test
    fun `aligns the existence templates with the WIP constraints`() {
        check(existence, AlImpOpt(wipBetterConst = true), AlImpOpt(noDebug = false, wipBetterConst = true))
        // Removing B moves every A to the front; all three must still be found for removal
        check(listOf(Triple("Absence[B]\nAbsence[A]", "A A A B", 4)), AlImpOpt(wipBetterConst = true))
    }

    // Takes well under a second; without the debug-only sanity check it grows factorially (hours at 13 events).
    @Test
    @Timeout(60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    fun `WIP alignment cost stays low with many inserted events`() =
        check(listOf(Triple("Existence13[A]\nExistence13[B]", "C", 26)), AlImpOpt(wipBetterConst = true))
}
