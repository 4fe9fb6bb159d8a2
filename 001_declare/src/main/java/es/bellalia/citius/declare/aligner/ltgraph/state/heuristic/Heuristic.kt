package es.bellalia.citius.declare.aligner.ltgraph.state.heuristic

/**
 * Interface to define heuristics.
 *
 * @param[T] State type.
 */
interface Heuristic<in T> {
    /**
     * Estimated remaining cost from the given state; every heuristic here returns 0 for a goal
     * state.
     */
    fun compute(state: T): Long
}
