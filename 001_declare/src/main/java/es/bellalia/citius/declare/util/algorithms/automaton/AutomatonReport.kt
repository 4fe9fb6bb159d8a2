/*
 * Result of checking a trace: verdict, reason and optional index.
 */
package es.bellalia.citius.declare.util.algorithms.automaton

data class AutomatonReport(
    val accepted: Boolean,
    val reason: String,
    val lastIndex: Int? = null
)
