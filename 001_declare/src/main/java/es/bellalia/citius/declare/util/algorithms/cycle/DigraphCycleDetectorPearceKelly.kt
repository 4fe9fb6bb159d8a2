/*
 * Keeps a directed graph together with a topological order that is updated as each edge is added,
 * and flags the first edge that closes a cycle. Each graph key is a PearceKellyNode holding the
 * caller's value and a rank, and topoSort is a list in which a node's rank is its index, so both
 * must be rewritten together whenever a rank changes. addEdge inserts the edge, runs a forward
 * search from the target and a backward search from the source, each bounded by rank, and then
 * reorder hands out new ranks to the nodes found. testAddEdges adds a batch on trial, records
 * whether a cycle appeared and then removes what it added.
 */
package es.bellalia.citius.declare.util.algorithms.cycle

import es.bellalia.citius.declare.util.collections.digraph.Digraph
import es.bellalia.citius.declare.util.collections.digraph.DigraphNode
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * This is a simple implementation of Pearce's and Kelly's algorithm for cycle detection and topological sorting
 * in online graphs.
 *
 */
data class DigraphCycleDetectorPearceKelly<T> internal constructor(internal val graph: Digraph<PearceKellyNode<T>, Unit> = Digraph()) :
    DigraphCycleDetector<T> {

    /**
     * Index i holds the node whose rank is i, and new nodes are appended, so a fresh node's rank
     * is the current size. Data class equality covers only graph, not this list or the cyclic
     * flag.
     */
    private val topoSort: MutableList<PearceKellyNode<T>> = mutableListOf()

    /**
     * If true, the graph is not acyclic, thus operations are no longer valid.
     *
     */
    override var cyclic = false
        /**
         * Only dfsForward sets this to true, and testAddEdges clears it again.
         */
        private set


    /**
     * Built lazily from the graph's keys, so it follows the graph's key order, not the topological
     * order.
     */
    override val nodes: Iterable<T>
        get() = this.graph.allNodes.keys.asSequence().map { it.value }.asIterable()

    /**
     * Hook for structural consistency checks; currently performs no checks.
     */
    @Suppress("LoopToCallChain")
    private fun sanityCheck() {
    }

    /**
     * Returns false and changes nothing when the value is already present; otherwise the same node
     * object goes into both the list and the graph.
     */
    override fun addNode(node: T): Boolean {
        if (hasNode(node)) {
            return false
        }
        val newNode = PearceKellyNode(node, topoSort.size)
        topoSort += newNode
        graph.getOrAddNode(newNode)
        sanityCheck()
        return true
    }

    /**
     * The probe node is built from the value alone, so presence depends on how PearceKellyNode
     * compares and not on rank.
     */
    override fun hasNode(node: T): Boolean = this.graph.allNodes.containsKey(PearceKellyNode(node))

    override fun replaceNode(oldNode: T, newNode: T): Boolean {
        val replaced = replaceNodeImpl(oldNode, newNode)
        sanityCheck()
        return replaced
    }


    /**
     * Puts a fresh node in place of the graph key, with overrideRank or, when that is null, the
     * old rank. It also stores the fresh node in the list slot given by the found node's rank, and
     * returns false when oldNode is absent.
     */
    private fun replaceNodeImpl(oldNode: T, newNode: T, overrideRank: Int? = null): Boolean {
        val oldNodeRef = graph.getNode(PearceKellyNode(oldNode)) ?: return false
        val newNodeRef = PearceKellyNode(newNode, overrideRank ?: oldNodeRef.value.rank)
        this.graph.replaceNode(oldNodeRef.value, newNodeRef)
        this.topoSort[oldNodeRef.value.rank] = newNodeRef
        return true
    }

    /**
     * Both endpoints are created on demand, so the !! lookups find them. When the graph rejects
     * the edge, the call returns false and no ordering work is done.
     */
    override fun addEdge(from: T, to: T, interrupt: Interrupt): Boolean {
        addNode(from)
        val fromNode = graph.getNode(PearceKellyNode(from))!!
        addNode(to)
        val toNode = graph.getNode(PearceKellyNode(to))!!
        val added = this.graph.addEdge(fromNode, toNode, Unit)
        if (!added) {
            return false
        }

        // Now reorder the topo sort
        val fromRank: Int = fromNode.value.rank
        val toRank: Int = toNode.value.rank

        val forwardNodes: MutableSet<DigraphNode<PearceKellyNode<T>, Unit>> = mutableSetOf()
        // Searches forward from the target, following only nodes ranked below the source. Reaching
        // the node of rank fromRank means the source is reachable from the target, so the new edge
        // closes a cycle. Example: with the source at rank 5 and the target at rank 2, a successor
        // at rank 4 is followed but one at rank 7 is not.
        dfsForward(toNode, fromRank, forwardNodes)
        if (cyclic) {
            // Returns true because the edge was still added, while the order stays as it was.
            return true
        }

        val backwardNodes: MutableSet<DigraphNode<PearceKellyNode<T>, Unit>> = mutableSetOf()
        // Collects the source's predecessors ranked above the target; these must end up before the
        // forward set.
        dfsBackward(fromNode, toRank, backwardNodes)

        // Ok, so now reorder
        reorder(forwardNodes, backwardNodes)
        sanityCheck()

        return added
    }

    /**
     * Marks each node it visits so that it is explored once, and returns true as soon as a cycle
     * is found, which ends the recursion.
     */
    private fun dfsForward(n: DigraphNode<PearceKellyNode<T>, Unit>, fromRank: Int, forwardNodes: MutableSet<DigraphNode<PearceKellyNode<T>, Unit>>): Boolean {
        n.value.visited = true
        forwardNodes += n

        // Check successors
        for (w in n.successors) {
            if (w.second.value.rank == fromRank) {
                // It's a cycle!
                cyclic = true
                return true
            }

            if (!w.second.value.visited && w.second.value.rank < fromRank) {
                if (dfsForward(w.second, fromRank, forwardNodes)) {
                    // Cycle
                    return true
                }
            }
        }
        return false
    }

    private fun dfsBackward(n: DigraphNode<PearceKellyNode<T>, Unit>, toRank: Int, backwardNodes: MutableSet<DigraphNode<PearceKellyNode<T>, Unit>>) {
        n.value.visited = true
        backwardNodes += n

        // Check predecessors
        for (w in n.predecessors) {
            if (!w.second.value.visited && w.second.value.rank > toRank) {
                dfsBackward(w.second, toRank, backwardNodes)
            }
        }
    }

    /**
     * Pools the ranks held by both sets and hands them out in ascending order: backward nodes
     * first, then forward nodes, each group keeping its relative order. Example: backward ranks 3
     * and 5 with forward ranks 2 and 4 give the pool 2,3,4,5, so 3→2, 5→3, 2→4 and 4→5.
     */
    private fun reorder(forwardNodes: Set<DigraphNode<PearceKellyNode<T>, Unit>>, backwardNodes: Set<DigraphNode<PearceKellyNode<T>, Unit>>) {
        val backward = backwardNodes.sortedBy { it.value.rank }
        val forward = forwardNodes.sortedBy { it.value.rank }

        if (backward.size == 1 && forward.size == 1 && backward[0].value.rank == forward[0].value.rank) {
            return
        }

        val oldRanks = (backward + forward).map { it.value.rank }
        val newRanks = (backward + forward).map { it.value.rank }.sorted()

        // Keeps the first occupant of each slot before it is overwritten, so a later step whose
        // old index was already written still gets the node that lived there. In the example, slot
        // 2 takes the node from rank 3 first, and the node from rank 2 is then read from here.
        val tmpBackups = mutableMapOf<Int, PearceKellyNode<T>>()

        for ((oldIndex, newIndex) in oldRanks.zip(newRanks)) {

            val movedNode = tmpBackups[oldIndex] ?: this.topoSort[oldIndex]
            movedNode.rank = newIndex
            // Clearing visited readies these nodes for the next search.
            movedNode.visited = false

            tmpBackups[newIndex] = this.topoSort[newIndex]

            this.topoSort[newIndex] = movedNode
            replaceNodeImpl(movedNode.value, movedNode.value, newIndex)
        }
    }

    /**
     * With null both directions are returned, with true only outgoing edges and with false only
     * incoming ones; an unknown node gives an empty list.
     */
    override fun getEdges(from: T, successors: Boolean?): List<Pair<T, T>> {
        val fromNode = graph.getNode(PearceKellyNode(from)) ?: return listOf()
        var res: MutableList<Pair<T, T>>? = null

        if (successors != false) {
            res = fromNode.successors.map { Pair(from, it.second.value.value) }.toMutableList()
        }

        if (successors != true) {
            val predecessors = fromNode.predecessors.map { Pair(it.second.value.value, from) }
            if (res == null) {
                res = predecessors.toMutableList()
            } else {
                res.addAll(predecessors)
            }
        }

        return res ?: listOf()
    }

    override fun hasEdge(from: T, to: T): Boolean {
        val fromNode = graph.getNode(PearceKellyNode(from)) ?: return false
        val toNode = graph.getNode(PearceKellyNode(to)) ?: return false

        return this.graph.hasEdge(fromNode, toNode, Unit)
    }

    /**
     * Returns whether adding the pairs in order creates a cycle, stopping at the first one, and
     * answers true at once when the detector is already cyclic. Only the edges and nodes this call
     * created are undone.
     */
    override fun testAddEdges(fromToPairs: List<Pair<T, T>>, interrupt: Interrupt): Boolean {
        if (cyclic) {
            return true
        }

        sanityCheck()
        val addedNodes = mutableSetOf<T>()
        val addedEdges = mutableSetOf<Pair<T, T>>()
        for (fromToPair in fromToPairs) {
            // Checked before addEdge, because addEdge creates any missing endpoint.
            val addedFirstNode = !graph.allNodes.containsKey(PearceKellyNode(fromToPair.first))
            val addedSecondNode = !graph.allNodes.containsKey(PearceKellyNode(fromToPair.second))

            if (addEdge(fromToPair.first, fromToPair.second, interrupt)) {
                if (addedFirstNode) {
                    addedNodes += fromToPair.first
                }

                if (addedSecondNode) {
                    addedNodes += fromToPair.second
                }

                addedEdges += fromToPair

                if (cyclic) {
                    break
                }
            }
        }

        val result = cyclic

        // Clear up
        cyclic = false

        // Remove added edges
        addedEdges.reversed().forEach { fromToPair ->
            if (!removeEdge(fromToPair.first, fromToPair.second, interrupt)) {
                throw IllegalStateException("Failed to remove added edge $fromToPair")
            }
        }

        // Now remove added nodes
        addedNodes.forEach { node ->
            if (removeNodeAndEdges(node, interrupt) == null) {
                throw IllegalStateException("Failed to remove added node $node")
            }
        }

        // Now sync the graph nodes with the ranks in the topological order again
        topoSort.forEach { n -> replaceNodeImpl(n.value, n.value, n.rank) }

        sanityCheck()

        return result
    }

    /**
     * Removing an edge keeps any existing topological order valid, so no rank changes. Returns
     * false when an endpoint or the edge is missing.
     */
    override fun removeEdge(from: T, to: T, interrupt: Interrupt): Boolean {
        val fromNode = graph.getNode(PearceKellyNode(from)) ?: return false
        val toNode = graph.getNode(PearceKellyNode(to)) ?: return false

        val removed = this.graph.removeEdge(fromNode, toNode, Unit)
        if (!removed) {
            return false
        }

        onRemoveEdge(Triple(fromNode, Unit, toNode))

        return true
    }

    private fun onRemoveEdge(removedEdge: Triple<DigraphNode<PearceKellyNode<T>, Unit>, Unit, DigraphNode<PearceKellyNode<T>, Unit>>) {
        // Removing edges is only supported on acyclic graphs; handling a cyclic graph
        // would require revising the entire graph again
        if (cyclic) {
            throw IllegalStateException("Removing edges from a cyclic graph is not supported (not needed!)")
        }

    }

    /**
     * Returns the removed edges as value pairs, or null when the node is unknown. It throws when
     * the list slot at the node's rank holds a different value.
     */
    override fun removeNodeAndEdges(node: T, interrupt: Interrupt): List<Pair<T, T>>? {
        val removedNode = graph.getNode(PearceKellyNode(node)) ?: return null
        val removedEdges = this.graph.removeNodeAndEdges(removedNode) ?: return null

        // Now adjust the ranks of the following nodes; no reorder is needed,
        // removing the node keeps the relative order of the rest
        if (this.topoSort[removedNode.value.rank].value != removedNode.value.value) {
            throw IllegalStateException("Check failed.")
        }

        this.topoSort.removeAt(removedNode.value.rank)
        val s = this.topoSort.size
        // Entries after the removed slot shift down by one, and each is registered again with its
        // index as its rank.
        for (i in removedNode.value.rank until s) {
            if (!replaceNodeImpl(this.topoSort[i].value, this.topoSort[i].value, i)) {
                throw IllegalStateException("Check failed.")
            }
        }

        sanityCheck()
        // The cyclic check per edge runs after the graph and the list have already changed.
        removedEdges.forEach { onRemoveEdge(it) }
        return removedEdges.map { Pair(it.first.value.value, it.third.value.value) }
    }

    override fun topoSort(interrupt: Interrupt): List<T> = topoSort.map { it.value }

    override fun clone(): DigraphCycleDetector<T> {
        // The copy gets a cloned graph, cloned list entries and the same cyclic flag.
        val kelly = DigraphCycleDetectorPearceKelly(this.graph.clone())
        kelly.topoSort.addAll(this.topoSort.map { it.clone() })
        kelly.cyclic = cyclic
        return kelly
    }

    companion object {
        fun <T> create(): DigraphCycleDetectorPearceKelly<T> {
            return DigraphCycleDetectorPearceKelly()
        }
    }
}
