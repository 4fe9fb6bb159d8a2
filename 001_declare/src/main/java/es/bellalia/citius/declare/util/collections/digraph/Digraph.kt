package es.bellalia.citius.declare.util.collections.digraph

import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * Simple directed graph that allows to:
 * - Create a graph easily. Nodes can be added manually by referencing DigraphNodes. Alternatively, nodes can be
 * automatically added with user annotated values. See [Digraph.getOrAddNode] for further details.
 * - Add and remove edges between nodes, even if the edge is repeated. Self loops (i.e. from node -> to node -> same node)
 * are allowed.
 * - Iterate nodes one by one, starting from entry points (i.e. nodes without predecessors) or even
 * starting from arbitrary nodes.
 * - Query the graph and retrieve users annotations.
 *
 * The user has to implement a stop criteria when iterating over the nodes since this structure can handle cycles.
 * Furthermore, this structure is not thread safe neither when traversing nor when updating it. If thread safety is
 * required, it has to be implemented by the user.
 */
data class Digraph<T, E>(val allNodes: MutableMap<T, DigraphNode<T, E>> = linkedMapOf()) {

    /**
     * Simple utility to allow a [Digraph] to be created with a lambda accessing a successor function.
     * The graph can be cyclic so a stop criteria should be used when using it or alternatively,
     * transform immutable inputs into a graph that is semantically equivalent.
     */
    companion object {
        /**
         * Breadth-first expansion from start; each distinct value calls edges() once, so cyclic
         * inputs still terminate.
         */
        fun <T, E> from(start: T, edges: (T) -> List<Pair<E, T>>): Digraph<T, E> {
            val nodes = Digraph<T, E>()
            val toVisit: ArrayDeque<Triple<DigraphNode<T, E>?, E?, T>> = ArrayDeque()
            // The start value has no incoming edge, so null edge data marks it; a null returned as
            // edge data by edges() likewise adds no edge.
            toVisit.addLast(Triple(null, null, start))
            while (toVisit.isNotEmpty()) {
                val (fromRef, edgeData, node) = toVisit.removeFirst()
                // Checked before getOrAddNode, which would otherwise always make the node look
                // existing.
                val newNode = nodes.allNodes[node] == null
                val nodeRef: DigraphNode<T, E> = nodes.getOrAddNode(node)
                if (edgeData != null && fromRef != null) {
                    nodes.addEdge(fromRef, nodeRef, edgeData)
                }
                // Successors are expanded only on a value's first visit; later visits do nothing
                // more.
                if (newNode) {
                    for ((vEData, v) in edges(node)) {
                        toVisit.addLast(Triple(nodeRef, vEData, v))
                    }
                }
            }
            return nodes
        }
    }

    /**
     * Retrieves a node associated to [T] or null if there is no associated node for [T].
     *
     * TODO: alternatively, we can provide a hash function that hashes/identify [T]. This allows
     * to create different nodes that hashes to the same "key" so storing them in a hashmap will
     * make them collide.
     */
    fun getNode(node: T): DigraphNode<T, E>? {
        return allNodes[node]
    }

    /**
     * Update a node in-place, retaining all predecessor/successor edges. The node to update can be
     * found using the [oldNode], or changing the constructor of the [Digraph] to accept a hash function or lambda
     * to get a canonical representation of the user nodes
     */
    fun replaceNode(oldNode: T, newNode: T): Boolean {
        // The map is keyed by the value, so the entry is removed and reinserted under newNode; the
        // same DigraphNode is kept, so its edges survive.
        val oldNodeRef = allNodes.remove(oldNode) ?: return false
        oldNodeRef.value = newNode
        allNodes[newNode] = oldNodeRef
        return true
    }

    /**
     * Retrieves an existing node associated to [T].
     * If the node is not found, it is created and added to the graph.
     */
    fun getOrAddNode(node: T): DigraphNode<T, E> {
        return allNodes.getOrPut(node) { DigraphNode(node) }
    }

    /**
     * Adds an edge [from] a [Pair] <[from], [to]>
     * If the edge or the nodes previously exists, no new items are added.
     * Returns true if the edge is added successfully, false otherwise.
     */
    fun addEdge(from: DigraphNode<T, E>, to: DigraphNode<T, E>, edgeData: E): Boolean {
        return from.addSuccessor(edgeData, to)
    }

    /**
     * Return true if the tuple <[from], [to]> exists or false otherwise.
     */
    fun hasEdge(from: DigraphNode<T, E>, to: DigraphNode<T, E>, edgeData: E): Boolean {
        // Pair equality means both the edge data and the target must match.
        return from.successors.contains(edgeData to to)
    }

    /**
     * Removes the edge <[from], [to]> if it exists or does nothing if it doesn't.
     * Returns whether the edge was removed.
     */
    fun removeEdge(from: DigraphNode<T, E>, to: DigraphNode<T, E>, edgeData: E): Boolean {
        return from.removeSuccessor(edgeData, to)
    }

    /**
     * Removes node and all their edges. Returns null if the node is not in the graph.
     *
     * Returns all the removed connected edges as a triple where:
     * 1- The first is the predecessor
     * 2- The second is the user annotation of the edge
     * 3- The third is the successor, which is [node].
     */
    fun removeNodeAndEdges(node: DigraphNode<T, E>): List<Triple<DigraphNode<T, E>, E, DigraphNode<T, E>>>? {
        val removed = allNodes.remove(node.value) ?: return null
        return removed.disconnect()
    }

    /**
     * Perform a topological sort.
     */
    fun topoSort(interrupt: Interrupt): List<T> {
        fun topoSortDFS(node: DigraphNode<T, E>, visited: MutableSet<T>, result: MutableList<T>) {
            interrupt.throwIfInterrupted()
            // Stops revisiting on cycles as well as shared successors.
            if (node.value in visited) {
                return
            }
            visited.add(node.value)
            for ((_, successor) in node.successors) {
                topoSortDFS(successor, visited, result)
            }
            // Post-order: a node is added only after everything reachable from it.
            result.add(node.value)
        }

        // ArrayDeque so asReversed below can reverse without copying.
        val result: ArrayDeque<T> = ArrayDeque(allNodes.values.size)
        val visited: HashSet<T> = HashSet(allNodes.values.size)

        // Perform DFS starting from nodes without predecessors.
        for (node in allNodes.values.filter { it.predecessors.isEmpty() }) {
            interrupt.throwIfInterrupted()
            if (node.value !in visited) {
                topoSortDFS(node, visited, result)
            }
        }

        // Handle cyclic graphs. Nodes not reached from any node without predecessors
        // are appended as they are.
        val rest = allNodes.values.filter { it.value !in visited }
        // Nodes reachable only through cycles get no topological position; appended here, they end
        // up first after reversal.
        result.addAll(rest.map { it.value })

        // Sanity check.
        check(result.size == allNodes.size) {
            "The topological sorting should have all nodes, even if cyclic"
        }

        // Reversing the post-order puts each node before its successors.
        return result.asReversed()
    }

    /**
     * Creates a deep copy of the data structure. The nodes values have to be cloneable.
     * In JVM, T has to be primitive data, a cloneable object using Object::clone in Java or
     * DigraphCloneable in Kotlin.
     * Instead of using Object::clone we provide a more general interface.
     */
    fun clone(): Digraph<T, E> {
        // Keyed by the original nodes; associateWith keeps the original iteration order.
        val mapOfNodeToClone = allNodes.values.associateWith { it.clone() }

        // Add successors and predecessors of the already created cloned nodes to the cloned ones.
        for ((_, value) in mapOfNodeToClone) {
            // The clones' edge lists still hold original nodes; these calls rewire them to clones.
            clonePredecessorsOrSuccessors(value.predecessors, mapOfNodeToClone)
            clonePredecessorsOrSuccessors(value.successors, mapOfNodeToClone)
        }

        // Rekeyed by the cloned values in a linked map, so node order matches the source graph.
        return Digraph(mapOfNodeToClone.values.associateByTo(linkedMapOf()) { it.value })
    }

    override fun toString(): String {
        // Flattened to one line for logs.
        return toDotString().replace("\n", " ")
    }
}

private fun <T, E> clonePredecessorsOrSuccessors(
    toReplace: MutableList<Pair<E, DigraphNode<T, E>>>,
    mapOfNodeToClone: Map<DigraphNode<T, E>, DigraphNode<T, E>>
) {
    // Snapshot first, because toReplace is cleared and refilled in place.
    val oldPredecessors = toReplace.toList()
    toReplace.clear()
    for ((edgeData, node) in oldPredecessors) {
        val newEdgeData = if (edgeData is DigraphCloneable<*>) edgeData.clone() else edgeData
        // Every edge target must be a node of this graph, or this throws.
        val clonedNode = mapOfNodeToClone[node]!!
        toReplace.add(newEdgeData as E to clonedNode)
    }
}

// TODO: Iterator: traverse the whole graph in a loop, only visiting a node once using the [visited] semantic identity
// TODO: wrap the user provided interruption in [Interrupt].
