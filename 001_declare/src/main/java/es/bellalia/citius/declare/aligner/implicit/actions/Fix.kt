package es.bellalia.citius.declare.aligner.implicit.actions

/**
 * Inserts (or removes, if not [insert]) [count] events of the activities [acts] somewhere in [range] of the trace.
 */
data class Fix(val insert: Boolean, val range: IntRange, val acts: List<Int>, val count: Int)
