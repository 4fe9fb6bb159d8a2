@file:JvmName("NaiveStateKt")

package es.bellalia.citius.declare.aligner.naive

// Move costs used by NaiveState.expand
internal const val COST_SYNC_MOVE = 1L

/**
 * Large enough that fewer non-sync moves always wins; sync moves only break ties.
 */
internal const val COST_ASYNC_MOVE = 1_000_000_000L
