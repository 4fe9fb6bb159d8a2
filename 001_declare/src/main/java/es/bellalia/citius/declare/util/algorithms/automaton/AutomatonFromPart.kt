/*
 * Parses the second element of parts into an Automaton only when invoked.
 */
package es.bellalia.citius.declare.util.algorithms.automaton

internal class AutomatonFromPart(private val parts: List<String>) : () -> Automaton {
    override fun invoke() = Automaton.parse(parts[1])
}
