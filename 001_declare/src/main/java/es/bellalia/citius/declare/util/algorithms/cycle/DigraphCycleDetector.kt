/*
 * Describes a digraph that tracks whether it holds a cycle as nodes and edges are added, replaced
 * or removed, and can sort its nodes topologically. testAddEdges adds a batch of edges only to a
 * clone to ask whether they would form a cycle.
 */
package es.bellalia.citius.declare.util.algorithms.cycle

import es.bellalia.citius.declare.util.misc.Interrupt

interface DigraphCycleDetector<T> {

    val cyclic: Boolean

    fun clone(): DigraphCycleDetector<T>

    fun addNode(node: T): Boolean

    fun hasNode(node: T): Boolean

    fun replaceNode(oldNode: T, newNode: T): Boolean

    fun addEdge(from: T, to: T, interrupt: Interrupt): Boolean

    fun getEdges(from: T, successors: Boolean? = null): List<Pair<T, T>>

    fun hasEdge(from: T, to: T): Boolean

    fun testAddEdges(fromToPairs: List<Pair<T, T>>, interrupt: Interrupt): Boolean {
        if (cyclic)
            return true

        val clone = clone()
        for (fromToPair in fromToPairs) {
            clone.addEdge(fromToPair.first, fromToPair.second, interrupt)
            // Stops at the first edge that closes a cycle, so later edges are never added.
            if (clone.cyclic) return true
        }
        return clone.cyclic
    }

    fun removeEdge(from: T, to: T, interrupt: Interrupt): Boolean

    fun removeNodeAndEdges(node: T, interrupt: Interrupt): List<Pair<T, T>>?

    val nodes: Iterable<T>

    fun topoSort(interrupt: Interrupt): List<T>
}
