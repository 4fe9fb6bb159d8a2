package es.bellalia.citius.declare.util.algorithms.astar

import es.bellalia.citius.declare.util.misc.Interrupt
import es.bellalia.citius.declare.util.misc.format
import es.bellalia.citius.declare.util.cache.Cache
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Metrics of a search algorithm.
 */
open class Metrics (
    var expandedStates: Int = 0,
    var discoveredStates: Int = 0,
    var duplicateStates: Int = 0,
    var searchTime: Duration = Duration.ZERO,
    var memoryCollisions: Int = -1,
    var memoryUsage: Int = -1,
    var latestSolutionDepth: Int =  -1
) {

    /**
     * Set by continueSearch. Slow metrics and the DOT output read this search's map, so they hold
     * only while that map still has the recorded size.
     */
    internal var originalSearch: AStarSearch<*, *, *, *, *>? = null
    internal var latestSolution: State<*, *, *>? = null

    // Branching factor
    val branchingFactor: Double
        get() {
            // The 1 removes the initial state, which is discovered without an expansion. E.g. 2
            // expansions and 7 discovered give (7-1)/2 = 3.0.
            return if (expandedStates > 0) (discoveredStates-1).toDouble() / expandedStates else 0.0
        }

    // Branching factor, including duplicates
    val branchingFactorDuplicates: Double
        get() {
            return if (expandedStates > 0) (discoveredStates+duplicateStates-1).toDouble() / expandedStates else 0.0
        }

    // Effective branching factor
    val effectiveBranchingFactor: Double
        get() {
            // Average number of expanded states per layer
            return if (latestSolutionDepth > 0) (expandedStates.toDouble() + 1) / latestSolutionDepth else expandedStates.toDouble()
        }

    /**
     * Generate a map with all metrics.
     */
    open fun toMap() : Map<String, Double> {
        // memoryUsage is never exported. memoryCollisions is added only when it is not -1, meaning
        // not measured, and solutionDepth is -1 when no goal was found.
        return buildMap {
            this["expandedStates"] = expandedStates.toDouble()
            this["discoveredStates"] = discoveredStates.toDouble()
            this["duplicateStates"] = duplicateStates.toDouble()
            this["searchTimeSecs"] = searchTime.toDouble(DurationUnit.SECONDS)
            this["branchingFactor"] = branchingFactor
            this["branchingFactorDuplicates"] = branchingFactorDuplicates
            this["effectiveBranchingFactor"] = effectiveBranchingFactor
            this["solutionDepth"] = latestSolutionDepth.toDouble()
            if (memoryCollisions >= 0) this["memoryCollisions"] = memoryCollisions.toDouble()
        }
    }

    /**
     * Check if the original search used to compute
     * these metrics still matches them, i.e. its map
     * size equals the recorded memory usage.
     */
    open fun isSearchValid() : Boolean {
        // Also false when no search is attached, since null never equals an Int.
        return originalSearch?.map?.size == memoryUsage
    }

    /**
     * Check if the search is valid or not, and throw
     * an exception if necessary.
     * @throws IllegalArgumentException
     */
    private fun checkSearchValid() {
        if (!isSearchValid()) {
            throw IllegalArgumentException("The search reference is not valid. Did you run another search? Memory usage: $memoryUsage != Map size: ${originalSearch?.map?.size}")
        }
    }

    /**
     * Compute slow metrics.
     */
    open fun computeSlowMetrics() {
        // With no search attached this does nothing rather than throwing.
        if (originalSearch == null) return
        checkSearchValid()
        // Unchecked cast. Generic types are erased at runtime, so nothing is verified here.
        AStarSearchUtil.computeSlowMetrics(this, originalSearch!!.map as Cache<State<*, *, *>, *>)
    }

    /**
     * Build a Graphviz DOT file from the search graph
     * @param interrupt Interrupt condition
     * @param duplicates Set the duplicates
     * @param skippedByLuck Set the skipped by luck
     * @param filterMaxDepth Max layers to include in the tree
     * @param filterMaxCost Filter by cost
     * @param filterIncludeGoal If the path filter removed the goal, redraw?
     */
    fun buildSearchSpaceDot(
        interrupt: Interrupt = Interrupt(false),
        duplicates: Boolean = false,
        skippedByLuck: Boolean = false,
        filterMaxDepth: Int? = null,
        filterMaxCost: Long? = null,
        filterIncludeGoal: Boolean = true
    ) : String {
        // Without an attached search the result is an empty string.
        if (originalSearch == null) return ""
        checkSearchValid()
        return AStarSearchUtil.buildSearchSpaceDot(
            this,
            interrupt,
            originalSearch!!.map as Cache<State<*, Action, *>, *>,
            duplicates,
            skippedByLuck,
            filterMaxDepth,
            filterMaxCost,
            filterIncludeGoal
        )
    }

    /**
     * Merge a second metric.
     */
    internal open fun merge(other: Metrics) {
        this.expandedStates += other.expandedStates
        this.discoveredStates += other.discoveredStates
        this.duplicateStates += other.duplicateStates
        this.searchTime += other.searchTime
        // -1 means unknown; an unknown value stays -1 instead of absorbing the other count.
        if (this.memoryCollisions > -1 && other.memoryCollisions > -1) this.memoryCollisions += other.memoryCollisions
        if (this.latestSolutionDepth > -1 && other.latestSolutionDepth > -1) this.latestSolutionDepth += other.latestSolutionDepth
        // Entries of the other map overwrite this map's cost for the same state. If this has no
        // search, it adopts the other one.
        val myMap = this.originalSearch?.map as Cache<State<*, *, *>, Long>?
        val otherMap = other.originalSearch?.map as Cache<State<*, *, *>, Long>?
        if (myMap != null && otherMap != null) {
            for ((k,v) in otherMap.entries) {
                myMap.put(k, v)
            }
        } else if (this.originalSearch == null) {
            this.originalSearch = other.originalSearch
        }
        // Re-reads the size after merging so that isSearchValid holds for the merged map.
        this.originalSearch?.let {
            this.memoryUsage = it.map.size
        }
        // Always replaced by the other's solution, even when that one is null.
        this.latestSolution = other.latestSolution
    }

    override fun toString(): String {
        return "SearchMetrics(${
            toMap().mapValues { entry ->
                entry.value.format(3)
            }
        })"
    }
}
