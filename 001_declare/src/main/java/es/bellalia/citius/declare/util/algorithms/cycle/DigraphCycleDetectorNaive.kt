/*
 * Tracks whether a directed graph of T values has a cycle and keeps the answer in cyclicCache,
 * updating it as the graph changes. An added edge usually triggers only a search from the new
 * edge's target. A removal turns a cached true into unknown, so the next read of cyclic runs a
 * whole-graph depth-first search. testAddEdges adds edges for a moment, reads the result, then
 * removes what it added and restores the cache. Searches poll the Interrupt every 1000 steps
 * through the shared iterations counter.
 */
package es.bellalia.citius.declare.util.algorithms.cycle

import es.bellalia.citius.declare.util.collections.digraph.Digraph
import es.bellalia.citius.declare.util.collections.digraph.DigraphNode
import es.bellalia.citius.declare.util.misc.Interrupt

open class DigraphCycleDetectorNaive<T> internal constructor(
	internal val graph: Digraph<T, Unit> = Digraph()
) : DigraphCycleDetector<T> {
	/**
	 * Null means unknown. A cached false survives removals, because removing edges or nodes cannot
	 * create a cycle.
	 */
	internal var cyclicCache: Boolean? = null
	
	/**
	 * On a miss this runs a whole-graph search with an Interrupt built from false;
	 * isCyclicWholeGraph also writes the cache.
	 */
	override val cyclic: Boolean
		get() = cyclicCache ?: isCyclicWholeGraph(Interrupt(false)).also { cyclicCache = it }
	
	override val nodes: Iterable<T>
		get() = graph.allNodes.keys
	
	override fun topoSort(interrupt: Interrupt): List<T> {
		// Reading cyclic here may first run a full search.
		if (cyclic)
			throw IllegalStateException("Cannot generate a topological sorting for cyclic digraph")
		
		return graph.topoSort(interrupt)
	}
	
	override fun addNode(node: T): Boolean {
		if (hasNode(node)) return false
		
		graph.getOrAddNode(node)
		return true
	}
	
	override fun hasNode(node: T): Boolean =
		graph.allNodes.containsKey(node)
	
	override fun replaceNode(oldNode: T, newNode: T): Boolean {
		return graph.replaceNode(oldNode, newNode)
	}
	
	override fun addEdge(from: T, to: T, interrupt: Interrupt): Boolean {
		val fromNode = graph.getOrAddNode(from)
		val toNode = graph.getOrAddNode(to)
		
		return graph.addEdge(fromNode, toNode, Unit).also { added ->
			if (added) {
				// A known true stays true. From a known false, any new cycle must use the edge
				// from->to, so searching from toNode is enough. For example, with a->b present,
				// adding b->a searches from a, reaches b, then reaches a again while a is still on
				// the path, so the result is true.
				cyclicCache =
					if (cyclicCache == null)
						isCyclicWholeGraph(interrupt)
					else
						cyclicCache!! || detectCycleDFS(
							from = toNode,
							interrupt = interrupt
						)
			}
		}
	}
	
	override fun getEdges(from: T, successors: Boolean?): List<Pair<T, T>> {
		val fromNode = graph.getNode(from) ?: return emptyList()
		var res: MutableList<Pair<T, T>>? = null
		
		// successors set to true yields only outgoing pairs, false yields only incoming pairs, and
		// null yields both, with outgoing pairs first.
		if (successors != false) {
			res = fromNode.successors.mapTo(mutableListOf()) { from to it.second.value }
		}
		
		if (successors != true) {
			val predecessors = fromNode.predecessors.mapTo(mutableListOf()) { it.second.value to from }
			if (res == null) res = predecessors
			else res.addAll(predecessors)
		}
		
		return res ?: emptyList()
	}
	
	override fun hasEdge(from: T, to: T): Boolean {
		val fromNode = graph.getNode(from) ?: return false
		val toNode = graph.getNode(to) ?: return false
		
		return graph.hasEdge(fromNode, toNode, Unit)
	}
	
	override fun testAddEdges(fromToPairs: List<Pair<T, T>>, interrupt: Interrupt): Boolean {
		// Adding edges never removes a cycle, so a cyclic graph answers true without being
		// touched. After this read the cache is non-null, so prevCyclicCache is false.
		if (cyclic) return true
		
		// Save cache
		val prevCyclicCache = cyclicCache
		
		// For temp modifications, perform a first pass, storing
		// the edges and nodes that would be added
		val addedNodes = mutableSetOf<T>()
		val addedEdges = mutableSetOf<Pair<T, T>>()
		for (fromToPair in fromToPairs) {
			// Checked before addEdge, so undo only removes endpoints this call created.
			val addedFirstNode = !graph.allNodes.containsKey(fromToPair.first)
			val addedSecondNode = !graph.allNodes.containsKey(fromToPair.second)
			
			if (addEdge(fromToPair.first, fromToPair.second, interrupt)) {
				if (addedFirstNode) addedNodes.add(fromToPair.first)
				if (addedSecondNode) addedNodes.add(fromToPair.second)
				
				addedEdges.add(fromToPair)
				
				// Early exit on cyclic pairs detected
				if (cyclic) break
			}
		}
		
		// Retrieve result
		val result = cyclic
		
		// Undo temp modifications. If something fails in this undo, throw
		// immediately, as the graph is in an undefined state
		for (fromToPair in addedEdges) {
			// Edges are removed before nodes. Any cache clearing done by removeEdge is overwritten
			// when the cache is restored below.
			if (!removeEdge(fromToPair.first, fromToPair.second, interrupt))
				throw IllegalStateException("Failed to remove added edge $fromToPair")
		}
		for (node in addedNodes) {
			// A null result means the node was not found, which is treated as a failure.
			if (removeNodeAndEdges(node, interrupt) == null)
				throw IllegalStateException("Failed to remove added node $node")
		}
		
		// Restore cache
		cyclicCache = prevCyclicCache
		return result
	}
	
	override fun removeEdge(from: T, to: T, interrupt: Interrupt): Boolean {
		val fromNode = graph.getNode(from) ?: return false
		val toNode = graph.getNode(to) ?: return false
		val removed = graph.removeEdge(fromNode, toNode, Unit)
		if (removed) removeEdgeImpl()
		
		return removed
	}
	
	private fun removeEdgeImpl() {
		// Removing an edge can only break cycles, so only a true becomes unknown.
		if (cyclicCache == true)
			cyclicCache = null
	}
	
	override fun removeNodeAndEdges(node: T, interrupt: Interrupt): List<Pair<T, T>>? {
		val nodeT = graph.getNode(node) ?: return null
		val removedEdges = graph.removeNodeAndEdges(nodeT)
		
		// Removing an isolated node leaves the cache as it is.
		if (!removedEdges.isNullOrEmpty())
			removeEdgeImpl()
		
		return removedEdges?.map { it.first.value to it.third.value }
	}
	
	/**
	 * All roots share one visited set, so each node is expanded at most once across the whole
	 * scan.
	 */
	private fun isCyclicWholeGraph(interrupt: Interrupt): Boolean {
		val visited = mutableSetOf<DigraphNode<T, Unit>>()
		for (any in graph.allNodes.values) {
			if (any !in visited &&
				detectCycleDFS(
					from = any,
					interrupt = interrupt,
					visitedAll = visited
				)
			) {
				return true.also { cyclicCache = true }
			}
		}
		return false.also { cyclicCache = false }
	}
	
	/**
	 * Never reset; it counts DFS steps across all searches.
	 */
	internal var iterations: Int = 0
	
	@Suppress("NOTHING_TO_INLINE")
	internal open fun detectCycleDFS(
		from: DigraphNode<T, Unit>,
		interrupt: Interrupt,
		visitedAll: MutableSet<DigraphNode<T, Unit>> = mutableSetOf(),
		visitedDetector: MutableList<DigraphNode<T, Unit>> = mutableListOf()
	): Boolean {
		// Polls at steps 0, 1000, 2000 and so on.
		if (iterations++ % 1000 == 0) interrupt.throwIfInterrupted()
		
		return when {
			// visitedAll holds every node reached, and visitedDetector holds the current path. A
			// seen node means a cycle only if it is on the path. With a->b, b->c and c->b, the
			// path [a,b,c] meets b again, so the result is true.
			from in visitedAll -> from in visitedDetector
			else -> {
				visitedAll.add(from)
				visitedDetector.add(from)
				val fromAt = visitedDetector.lastIndex
				
				from.successors.any { (_, to) ->
					detectCycleDFS(
						from = to,
						interrupt = interrupt,
						visitedAll = visitedAll,
						visitedDetector = visitedDetector
					)
				}.also {
					// Deeper failed calls have already popped their entries, so fromAt is now the
					// last index. On success the path is left as it is.
					if (!it) visitedDetector.removeAt(fromAt)
				}
			}
		}
	}
	
	/**
	 * Equality and hash use only the graph, ignoring the cache and the counter.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DigraphCycleDetectorNaive<*>) return false
		
		if (graph != other.graph) return false
		
		return true
	}
	
	override fun hashCode(): Int {
		return graph.hashCode()
	}
	
	override fun toString(): String = "DigraphCycleDetectorNaive(graph=$graph)"
	
	override fun clone(): DigraphCycleDetector<T> {
		// Carries over the cache and the counter, so the clone needs no new search.
		return DigraphCycleDetectorNaive(graph.clone()).also { cloned ->
			cloned.cyclicCache = cyclicCache
			cloned.iterations = iterations
		}
	}
	
	companion object {
		fun <T> create() = DigraphCycleDetectorNaive<T>()
	}
}
