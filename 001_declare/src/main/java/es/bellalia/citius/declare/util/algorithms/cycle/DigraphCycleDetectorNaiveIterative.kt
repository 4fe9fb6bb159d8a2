/*
 * Runs the same cycle detection as its parent, but the depth-first search uses an explicit stack
 * instead of recursion, so deep graphs do not grow the call stack. Caching, edge updates and
 * tentative adds all come from the parent. Each stack entry pairs a node with the path length at
 * the time it was pushed. This lets the path be trimmed back to that node's ancestors when the
 * entry is popped.
 */
package es.bellalia.citius.declare.util.algorithms.cycle

import es.bellalia.citius.declare.util.collections.digraph.Digraph
import es.bellalia.citius.declare.util.collections.digraph.DigraphNode
import es.bellalia.citius.declare.util.misc.Interrupt

class DigraphCycleDetectorNaiveIterative<T> internal constructor(
	graph: Digraph<T, Unit> = Digraph()
) : DigraphCycleDetectorNaive<T>(graph) {
	@Suppress("NOTHING_TO_INLINE")
	override fun detectCycleDFS(
		from: DigraphNode<T, Unit>,
		interrupt: Interrupt,
		visitedAll: MutableSet<DigraphNode<T, Unit>>,
		visitedDetector: MutableList<DigraphNode<T, Unit>>
	): Boolean {
		// The root entry holds 0, so the first pop clears the path.
		val stack = mutableListOf(from to 0)
		
		while (stack.isNotEmpty()) {
			// Polls once per popped entry.
			if (iterations++ % 1000 == 0) interrupt.throwIfInterrupted()
			
			val (current, lastValidDetectorIndex) = stack.removeAt(stack.lastIndex)
			
			// Restore detector containing only ancestor nodes
			while (visitedDetector.size > lastValidDetectorIndex)
				// For a->b and a->c: popping a gives the path [a] and pushes b@1 and c@1. Popping
				// c gives [a,c]. Popping b trims the path back to [a], then it becomes [a,b].
				visitedDetector.removeAt(visitedDetector.lastIndex)
			
			when {
				// A seen node that is off the path is skipped.
				current in visitedAll -> if (current in visitedDetector) return true
				else -> {
					visitedAll.add(current)
					visitedDetector.add(current)
					
					// The recorded size includes current, so trimming keeps it as an ancestor. The
					// last successor pushed is explored first.
					stack.addAll(
						current.successors.map { (_, to) ->
							to to visitedDetector.size
						}
					)
				}
			}
		}
		return false
	}
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Also requires the same subclass.
		if (other !is DigraphCycleDetectorNaiveIterative<*>) return false
		if (!super.equals(other)) return false
		
		return true
	}
	
	override fun hashCode(): Int {
		return super.hashCode()
	}
	
	override fun toString(): String = "DigraphCycleDetectorNaiveIterative(graph=$graph)"
	
	override fun clone(): DigraphCycleDetector<T> {
		return DigraphCycleDetectorNaiveIterative(graph.clone()).also { cloned ->
			cloned.cyclicCache = cyclicCache
			cloned.iterations = iterations
		}
	}
	
	companion object {
		fun <T> create() = DigraphCycleDetectorNaiveIterative<T>()
	}
}
