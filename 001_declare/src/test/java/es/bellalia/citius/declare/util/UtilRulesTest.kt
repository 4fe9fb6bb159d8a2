/*
 * Checks three utilities against results that can be verified directly. Every constraint template
 * except End has an automaton, RangeSumQuery's minimum-sum search matches a brute-force scan, and
 * a cloned Pearce-Kelly cycle detector does not share state with its source.
 */
package es.bellalia.citius.declare.util

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.constraints.End
import es.bellalia.citius.declare.util.algorithms.automaton.ConstraintAutomatonRegistry
import es.bellalia.citius.declare.util.algorithms.cycle.DigraphCycleDetectorPearceKelly
import es.bellalia.citius.declare.util.collections.RangeSumQuery
import es.bellalia.citius.declare.util.misc.Interrupt
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertTrue

class UtilRulesTest {
    @Test
    fun everyTemplateButEndHasAnAutomaton() {
        // The table spells names with '_' (Chain_Response); lookups use the class name.
        Constraint.INSTANCES.filter { it !is End }.forEach {
            assertNotNull(ConstraintAutomatonRegistry.getAutomatonOfConstraint(it), it.name)
        }
    }

    @Test
    fun rangeSumMinimumMatchesBruteForce() {
        for (data in listOf(intArrayOf(1), intArrayOf(0, 1, 0), intArrayOf(2, 0, 3, 1, 0, 2))) {
            val rsq = RangeSumQuery(data)
            // Brute force over every subrange and every threshold from 1 to 4. Forward finds the
            // first index whose sum from first reaches min; backward finds the last index whose
            // sum up to last reaches it; both are null when the whole range falls short. For data
            // 2,0,3,1,0,2, range 1..3 and min 4, forward gives 3 (0+3+1) and backward gives 2
            // (3+1).
            for (first in data.indices) for (last in first until data.size) for (min in 1..4) {
                val range = first..last
                val fwd = range.firstOrNull { i -> data.slice(first..i).sum() >= min }
                val bwd = range.reversed().firstOrNull { i -> data.slice(i..last).sum() >= min }
                assertEquals(fwd, rsq.querySumMinimum(range, min, true), "${data.toList()} $range $min fwd")
                assertEquals(bwd, rsq.querySumMinimum(range, min, false), "${data.toList()} $range $min bwd")
            }
        }
    }

    @Test
    fun pearceKellyCloneIsIndependent() {
        val interrupt = Interrupt(false)
        val pk = DigraphCycleDetectorPearceKelly.create<String>()
        // These edges form the chain x → c → b → a, so adding a → x closes a cycle.
        pk.addEdge("c", "b", interrupt)
        pk.addEdge("b", "a", interrupt)
        pk.addEdge("x", "c", interrupt)
        val clone = pk.clone()
        // testAddEdges returns true for a → x yet leaves pk as it was: pk stays acyclic with the
        // same order and nodes, while the clone, given the same edge, becomes cyclic.
        assertTrue(pk.testAddEdges(listOf("a" to "x"), interrupt))
        clone.addEdge("a", "x", interrupt)
        assertTrue(clone.cyclic)
        assertFalse(pk.cyclic)
        assertEquals(listOf("x", "c", "b", "a"), pk.topoSort(interrupt))
        assertEquals(setOf("a", "b", "c", "x"), pk.nodes.toSet())
    }
}
