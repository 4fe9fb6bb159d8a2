/*
 * Checks whether several executable automata, stepped together on shared actions, can all reach a
 * final state at once. It searches depth-first over tuples of automaton states, and one visited
 * set is shared across the whole recursion.
 */
package es.bellalia.citius.declare.util.algorithms.automaton

import es.bellalia.citius.declare.util.collections.Either
import es.bellalia.citius.declare.util.misc.Interrupt

data class NonDeterministicAutomaton(val execAut: List<ExecutableAutomaton>) {

    fun isFinalStateReachable(interrupt: Interrupt, visited: MutableSet<List<ExecutableAutomaton>> = mutableSetOf()): Boolean {
        // A tuple already seen is never explored again, so cycles end with false.
        if (!visited.add(this.execAut)) return false
        if (this.execAut.all { it.isFinal() }) return true
        interrupt.throwIfInterrupted()

        // An empty list never gets here, because all() on it is true above, so reduce always has
        // an element.
        val commonActions = this.execAut.map { it.availableActions().toSet() }.reduce { acc, item -> acc.intersect(item) }

        for (action in commonActions) {
            val newAutomata = this.execAut.map { automaton ->
                val res = automaton.step(action)
                when (res) {
                    is Either.Right -> throw IllegalStateException("Error while executing automaton: ${res.value.message}")
                    is Either.Left -> res.value
                }
            }
            // The same visited set is passed down, so tuples found in other branches stay pruned.
            if (NonDeterministicAutomaton(newAutomata).isFinalStateReachable(interrupt, visited)) return true
        }
        return false
    }

}
