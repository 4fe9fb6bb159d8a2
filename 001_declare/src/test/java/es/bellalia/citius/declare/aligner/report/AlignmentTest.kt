/*
 * Tests Alignment's move types, cost, fitness and pretty string on a six-move example, and its
 * fitness on an empty alignment.
 */
package es.bellalia.citius.declare.aligner.report

import kotlin.test.Test
import kotlin.test.assertEquals

class AlignmentTest {
    @Test
    fun costFitnessAndPrettyString() {
        val alignment = Alignment(listOf(AlignmentMove.sync("A"), AlignmentMove.log("X"), AlignmentMove.model("B"),
            AlignmentMove.sync("C"), AlignmentMove.any(null, "D"), AlignmentMove.sync("E")))
        // any(null, "D") has no log side, so it is classified as a MODEL move.
        assertEquals(listOf(AlignmentMoveType.SYNC, AlignmentMoveType.LOG, AlignmentMoveType.MODEL, AlignmentMoveType.SYNC,
            AlignmentMoveType.MODEL, AlignmentMoveType.SYNC), alignment.moves.map { it.type })
        // The cost counts the three non-sync moves: LOG X, MODEL B and MODEL D.
        assertEquals(3, alignment.cost)
        // 1 - 3 / (4 log-side + 5 model-side moves)
        assertEquals(1 - 3.0 / 9, alignment.fitness, 1e-9)
        assertEquals("SYNC A\nLOG X\nMODEL B\nSYNC C\nMODEL D\nSYNC E", alignment.toPrettyString())
        assertEquals(1.0, Alignment<String>(emptyList()).fitness)
    }
}
