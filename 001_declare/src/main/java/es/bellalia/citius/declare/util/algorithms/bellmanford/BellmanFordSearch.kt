/*
 * Finds single-source shortest paths over a digraph with integer edge costs and returns the
 * predecessor map, which holds only nodes reached from start. The public function runs one pass
 * fewer than the node count, relaxing every node through the helper. A final pass throws if any
 * edge could still shorten a distance.
 */
package es.bellalia.citius.declare.util.algorithms.bellmanford

import es.bellalia.citius.declare.util.collections.digraph.Digraph

/**
 * Among other things, detects loops in digraphs with negative weights.
 */
fun <T, E : BellmanFordEdge> bellmanFord(graph: Digraph<T, E>, start: T): Map<T, T> {
    // Start is seeded at distance 0 and as its own predecessor, so walking back from any node
    // stops at start.
    var dist = mutableMapOf<T, Int>().also { it[start] = 0 }
    var pred = mutableMapOf<T, T>().also { it[start] = start }

    (0 until graph.allNodes.size-1).forEach{
        // After k passes, every shortest path of at most k edges is final; for 3 nodes, two passes
        // suffice.
        graph.allNodes.keys.forEach { node ->
            bellmanFordIterNode(graph, node, dist, pred)
        }
    }

    // An improvement found now can only come from a negative cycle reachable from start.
    graph.allNodes.keys.forEach { node ->
        if (node !in dist) return@forEach
        graph.allNodes[node]!!.successors.forEach { successor ->
            if (dist[node]!! + successor.first.getCost() < dist[successor.second.value]!!) {
                throw IllegalArgumentException( "Graph contains a negative-weight cycle")
            }
        }
    }

    return pred
}



/**
 * If going through node lowers a successor's distance, the successor takes it. Example: dist[a]=2,
 * cost 3, dist[b]=7 gives dist[b]=5 and pred[b]=a.
 */
private fun <E : BellmanFordEdge, T> bellmanFordIterNode(
    graph: Digraph<T, E>,
    node: T,
    dist: MutableMap<T, Int>,
    pred: MutableMap<T, T>
) {
    // An unreached node has no distance to relax from
    if (node !in dist) return
    //Relaxation de todas las aristas
    graph.allNodes[node]!!.successors.forEach successor@{ successor ->
        if (dist.getOrDefault(node, Int.MAX_VALUE) + successor.first.getCost()
            < dist.getOrDefault(successor.second.value, Int.MAX_VALUE)) {
            dist[successor.second.value] =
                dist.getOrDefault(node, Int.MAX_VALUE) + successor.first.getCost()
            pred[successor.second.value] =node
        }
    }
}
