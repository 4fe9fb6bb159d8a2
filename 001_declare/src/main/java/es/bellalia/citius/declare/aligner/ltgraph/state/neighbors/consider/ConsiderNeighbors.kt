/*
 * Options for neighbour consideration: a consider-all-constraints flag and a cost cap that
 * defaults to -1.
 */
package es.bellalia.citius.declare.aligner.ltgraph.state.neighbors.consider

data class ConsiderNeighbors(
    val considerAllConstraints: Boolean = true,
    val selectAllActionsUpToCost: Long = -1
)
