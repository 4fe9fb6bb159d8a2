package es.bellalia.citius.declare.aligner.ltgraph.state.suboptimal

/**
 * Computes an upper bound of the total cost of a solution reachable from a state, or `null` if
 * none is found.
 *
 * @param[T] State type.
 */
interface SuboptimalAlgorithm<in T> {
    fun compute(state: T): Long?
}
