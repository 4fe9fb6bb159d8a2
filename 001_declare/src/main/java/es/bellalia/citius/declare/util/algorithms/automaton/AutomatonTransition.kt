package es.bellalia.citius.declare.util.algorithms.automaton

/**
 * Transition, in the form:
 * - a source and a target state (the source is the one 'owning' the transition)
 * - a set of labels, which are either positive (the transition fires on them)
 * OR
 * - negative (the transition fires on any label not in the set)
 */
data class AutomatonTransition(val source: AutomatonState, val target: AutomatonState, val positive: Boolean, var labels: Set<String>)
