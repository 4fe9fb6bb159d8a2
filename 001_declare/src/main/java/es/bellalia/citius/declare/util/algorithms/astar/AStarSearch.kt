package es.bellalia.citius.declare.util.algorithms.astar

import es.bellalia.citius.declare.util.cache.Cache
import es.bellalia.citius.declare.util.misc.Interrupt
import kotlin.time.TimeSource

/**
 * Implements A* search algorithm.
 */
class AStarSearch<
S : State<S, A, M>,
A : Action,
P : PriorityQueue<S>,
C : Cache<S, Long>,
M : Metrics
> (
    private val queue: P,
internal val map: C,
var metrics: M,
private val interrupt: Interrupt = Interrupt(false)
) {

    /**
     * Begin the search.
     * Generally you would provide a single state to compute the goal, but in some cases
     * you may force the algorithm to continue from another initial states (e.g., having planned some actions, the
     * search can be modified or continued from a destination state if another search is required).
     * @param initial Initial states.
     * @param clear Remove all search data in the memory. Only disable this if you know what you're doing.
     */
    fun search(initial: List<S>, clear: Boolean = true): S? {
        // With clear disabled, the new initial states join whatever frontier and recorded costs
        // remain from the previous run.
        if (clear) {
            // Clear previous search data
            while (!queue.isEmpty()) queue.remove()
            map.clear()
        }
        // Initialize the search map
        for (state in initial) {
            // Initial states are recorded in the map too, so reaching one again at the same or a
            // higher cost counts as a duplicate.
            discovered(state)
        }
        return continueSearch()
    }

    fun continueSearch(): S? {
        // Links the metrics to this search so slow metrics and DOT output can read its map later.
        metrics.originalSearch = this
        val startMark = TimeSource.Monotonic.markNow()
        var current: S? = null
        // The finally block records metrics even when an interrupt or other exception escapes;
        // current then holds the state that was being expanded.
        try {
            // Go on while the frontier is not empty
            while (!queue.isEmpty()) {
                // Extract current state
                current = queue.remove()
                // Check end condition
                if (current.isGoal()) return current
                // Expand the state
                expand(current)
                // Reset current; otherwise if the next iteration fails in the remove(), the frontier may be exhausted
                // but the algorithm will appear to end successfully
                current = null
                // Check for user interruption
                interrupt.throwIfInterrupted()
            }
        } finally {
            // Save memory usage statistics
            metrics.memoryUsage = map.size
            // Store the search time
            metrics.searchTime += startMark.elapsedNow()
            // Save latest solution and depth
            metrics.latestSolution = current
            // Depth counts every state on the parent chain, goal included, so an initial state
            // that is already a goal gives depth 1. Without a goal the previous depth is kept.
            if (current?.isGoal() == true) {
                metrics.latestSolutionDepth = 0
                var state: S? = current
                while (state != null) {
                    metrics.latestSolutionDepth++
                    state = state.parent
                }
            }
        }
        // Return null if no goal state is found and the frontier is exhausted
        return null
    }

    /**
     * Computes the given state applying the possible actions and introducing the consequent states discovered in the
     * search map. Only states that were not discovered before, or that are reached with a lower cost, will be inserted.
     */
    private fun expand(current: S) {
        // Metrics
        metrics.expandedStates++
        // For each possible action of the current state
        for (action in current.actions(metrics)) {
            // Obtain the resulting state; if the action is invalid or leads to an unwanted state, null is returned
            val neighbor: S = current.expand(action, metrics) ?: continue

            // If the state was not discovered yet, or if the current state reaches the discovered state with a lower cost
            // than the previous minimum cost to the discovered state, replace the generated state in the search map
            val discoveredStateMinCost = map[neighbor]

            // Strict comparison: a state reached again at an equal cost is treated as a duplicate
            // and not queued. Earlier queue entries are never removed, so a state can be queued
            // more than once.
            if (neighbor.expectedMinCost < (discoveredStateMinCost ?: Long.MAX_VALUE)) {
                discovered(neighbor)
            } else {
                // Duplicate
                discoveredDuplicate()
            }

            // Check for user interruption
            interrupt.throwIfInterrupted()
        }
    }

    private fun discovered(neighbor: S) {
        queue.add(neighbor)
        // The map keeps the cost the state was last queued with, which later discoveries are
        // compared against.
        map.put(neighbor, neighbor.expectedMinCost)
        // Metrics
        metrics.discoveredStates++
    }

    private fun discoveredDuplicate() {
        // Metrics
        metrics.duplicateStates++
    }
}
