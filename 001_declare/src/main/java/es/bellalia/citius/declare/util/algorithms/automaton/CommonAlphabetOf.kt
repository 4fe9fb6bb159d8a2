/*
 * Maps an automaton to its alphabet, checking the interrupt first so a long pass over many
 * automata can stop; null maps to null.
 */
package es.bellalia.citius.declare.util.algorithms.automaton

import es.bellalia.citius.declare.util.misc.Interrupt

internal class CommonAlphabetOf(private val interrupt: Interrupt) : (Automaton?) -> Set<String>? {
    override fun invoke(it: Automaton?): Set<String>? {
        interrupt.throwIfInterrupted()
        return it?.alphabet()
    }
}
