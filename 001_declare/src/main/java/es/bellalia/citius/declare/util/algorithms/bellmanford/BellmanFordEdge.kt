/*
 * Gives an edge the integer weight that Bellman-Ford search relaxes along.
 */
package es.bellalia.citius.declare.util.algorithms.bellmanford

interface BellmanFordEdge {

    fun getCost(): Int
}
