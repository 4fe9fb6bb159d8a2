package es.bellalia.citius.declare.util.algorithms.automaton

internal class AutomataLogMessage(private val automata: List<Automaton?>, private val commonAlphabet: Set<String>) : () -> Any? {
    /**
     * Text is built only when invoked; a null automaton shows as null in the list.
     */
    override fun invoke(): Any? = buildString {
        append("Got automata: ")
        append(automata.map { it?.toDot(true) })
        append(" with alphabet ")
        append(commonAlphabet)
    }
}
