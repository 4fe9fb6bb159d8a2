package es.bellalia.citius.declare.util.algorithms.astar

import es.bellalia.citius.declare.util.cache.Cache
import es.bellalia.citius.declare.util.metadata.Platform
import es.bellalia.citius.declare.util.misc.Dot
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * Utilities for [AStarSearch].
 */
object AStarSearchUtil {

    /**
     * A better memory usage metric that also computes collisions.
     * Simulates the size of hash maps assuming they grow exponentially to the next power of 2.
     */
    internal fun computeSlowMetrics(metrics: Metrics, map: Cache<State<*, *, *>, *>) {

        // Find next power of 2 (ceiling)
        var size = 1
        // Smallest power of two not below memoryUsage, e.g. 1000 gives 1024; a usage of 0 or 1
        // leaves size at 1, so every state falls into one bucket.
        while (size < metrics.memoryUsage) size *= 2

        // Find the bucket for each stored state
        // The high bits are mixed into the low ones before reducing to the computed power of two
        val nonCollidingStates = map.entries
            .mapTo(mutableSetOf()) { it.first.hashCode().let { h -> (h xor (h ushr 16)) and (size - 1) } }.size
        // Each distinct bucket counts one state as non-colliding, so 5 stored states in 3 distinct
        // buckets report 2 collisions.
        metrics.memoryCollisions = metrics.memoryUsage - nonCollidingStates
    }

    /**
     * Extracts the path from the root to the given goal state.
     * @return List representing the completed path.
     */
    internal fun <S : State<S, A, M>, A : Action, M : Metrics> extractPath(goal: S): List<S> {
        // Walks parents until null, then reverses so the root comes first and the goal last.
        return generateSequence(goal) { it.parent }.toList().reversed()
    }

    /**
     * Builds a representation of the search space in dot language with the states
     * stored in the [map] cache.
     *
     * @param duplicatesAndPruned flag. If enabled, duped states (visited twice) and
     *   pruned states found by expanding the stored states will be added to the file.
     *   WARNING: duped and pruned branches are *NOT* filtered.
     * @param skippedByLuck flag. if enabled, certain states that were added to the open list,
     *   but never checked because the search "got lucky", will be added to the representation.
     *   The criteria to know if a state may have been skipped like this is as follows:
     *   - The state's expected min cost is at most min([filterMaxCost], solution cost).
     *   - If the [filterMaxDepth] is enabled, the state cannot be made visible if it is too deep.
     * @param filterMaxDepth If enabled, nodes with more depth than the value will not be rendered unless they are part of the solution path.
     * @param filterMaxCost filter nodes with actual cost > the value (will always show solution as a path)
     */
    internal fun buildSearchSpaceDot(metrics: Metrics, interrupt: Interrupt, map: Cache<State<*, Action, *>, *>, duplicatesAndPruned: Boolean = false, skippedByLuck: Boolean = false, filterMaxDepth: Int? = null, filterMaxCost: Long? = null, filterIncludeGoal: Boolean = true): String {

        val s = StringBuilder()

        s.append("digraph {").appendLine()
        // Any value in this variable, even an empty one, suppresses the graph label.
        if (Platform.getenv("AStarSearchUtil_buildSearchSpaceDot_noGraphLabel") == null) {
            // Breaks the metrics text into left-justified lines using Graphviz's \l line break.
            s.append("  label=${Dot.label(("Search Space with $metrics").replace(",", ",\\l  ").replace("({", "(\\l  ").replace("})", "\\l)\\l"))}").appendLine()
        }

        // Render top-bottom
        s.append("  graph [rankdir=TB,bgcolor=transparent]").appendLine()

        // Misc graph config
        s.append("  node [shape=box]").appendLine()

        // Initial node + transition
        s.append("  ").append(Dot.id("init")).append(" [shape=point]").appendLine()
        s.append("  ").append(Dot.id("init")).append(" -> \"0\" [label=\"INIT\"]").appendLine()

        // Keep track of added edges
        val addedEdges = mutableSetOf<Triple<Int, Int, Action>>()

        // Goal state of the latest solution, if any
        val goal = metrics.latestSolution?.takeIf { it.isGoal() }

        // Path from the root to the goal
        val solutionPath = generateSequence(goal) { it.parent }
            .toList().reversed()
        // With no solution the cost is 0, so the skipped-by-luck check then admits only states
        // whose expectedMinCost is at most 0.
        val solutionCost = solutionPath.lastOrNull()?.cost ?: 0L

        // Pre-filters
        val filtered = map.entries.filter {
            // filter by costs
            if (filterMaxCost != null) {
                if (filterIncludeGoal && it.first in solutionPath) {
                    true
                } else {
                    it.first.cost <= filterMaxCost
                }
            } else {
                true
            }
        }.filter {
            // filter by depth
            // take(filterMaxDepth + 1).count() <= filterMaxDepth means that the path length is depth or less
            // but if the path is "longer", it will not be over, so we cap at depth + 1 (then it suffices to test that it is depth or less)
            // the + 1 has to be added because we are only traversing parents (so depth itself is the maximum number of other expected elements)
            if (filterMaxDepth != null) {
                if (filterIncludeGoal && it.first in solutionPath) {
                    true
                } else {
                    // Counts the state plus its ancestors, capped at filterMaxDepth + 1 so long
                    // chains are not walked fully. With filterMaxDepth = 2, a root (count 1) and
                    // its children (count 2) pass, and grandchildren (count 3) are dropped.
                    generateSequence(it.first) { s -> s.parent }.take(filterMaxDepth + 1).count() <= filterMaxDepth
                }
            } else {
                true
            }
        }

        // Ids are positions in the filtered list, so they are never negative; equal states
        // collapse to the id of the last one.
        val ids = filtered.mapIndexed { i, it -> it.first to i }.associateTo(mutableMapOf()) { it }

        var root: State<*, Action, *>? = null
        var rootId: Int? = null
        val addedStates = mutableSetOf<Int>()

        // Build the states and transitions traversing backwards
        s.append("  // States in the solution path start here").appendLine()
        // The solution path goes first so its green edges are recorded and its nodes claimed; the
        // general pass below then skips those same nodes and edges instead of drawing them twice.
        solutionPath.forEach { k ->
            val id = ids.getOrElse(k as State<*, Action, *>) { throw IllegalStateException("Parent not found (has the \"cache\" dropped it?)") }
            addStateAndParentEdge(s, interrupt, { root = it }, { rootId = it }, ids, addedStates, addedEdges, id, k, "color=green,penwidth=2")
        }
        s.append("  // All other states and edges start here").appendLine()
        ids.forEach { (k, id) ->
            addStateAndParentEdge(s, interrupt, { root = it }, { rootId = it }, ids, addedStates, addedEdges, id, k)
        }

        // Set only when a state with no parent is among the indexed states, so filtering out the
        // root also ends here.
        if (rootId == null) {
            throw IllegalStateException("Root not found")
        }

        // Find all duplicated, pruned and skipped-by-luck states
        // BFS lets us find all non-expanded leaves
        var nextSkippedId = -1
        if (duplicatesAndPruned && root != null) {

            // Make sure the root is indexed too
            ids[root!!] = rootId!!

            s.append("  // Duplicate, pruned and skipped-by-luck states and edges start here").appendLine()

            // Add everything to search for leaves
            val childSearchQueue = ArrayDeque(ids.map { Pair(it.key, it.value) })
            // Process
            while (childSearchQueue.isNotEmpty()) {
                val (state, id) = childSearchQueue.removeFirst()
                // Checked once per dequeued state so a long expansion can be cancelled.
                interrupt.throwIfInterrupted()

                try {
                    // Look for unexplored state (could be pruned or has not ended up in the cache)
                    state.actions(metrics = null).forEach { a: Action ->
                        try {
                            val nextState = state.expand(a, metrics = null)
                            // A null expansion means that the state was pruned
                            if (nextState == null) {
                                // Synthesized nodes take ids from -1 downwards, so they never
                                // clash with the non-negative ids of stored states.
                                val nextId = nextSkippedId--
                                s.append("  // Pruned state").appendLine()
                                s.append("  " + Dot.id(nextId.toString()) + " [label=\"PRUNED (maybe explored)\"]").appendLine()
                                // Neither recorded nor checked: every pruned expansion gets its
                                // own node and edge.
                                addEdge(s, interrupt, addedEdges, id, nextId, a, record = false, checkRecords = false, extraArgs = "style=dashed,color=cyan4")
                                return@forEach
                            }
                            // Duplicates of already indexed states reuse their ids
                            val existentId = ids[nextState]
                            // checkRecords is true here so a transition already drawn as a tree
                            // edge is not repeated as a dashed duplicate.
                            if (existentId != null) {

                                // Duped state, add an edge
                                addEdge(s, interrupt, addedEdges, id, existentId, a, record = false, checkRecords = true, extraArgs = "style=dashed,fontsize=5,constraint=false,color=firebrick4")

                            // States not more expensive than the solution may have been skipped by luck
                            } else if (skippedByLuck && nextState.expectedMinCost <= minOf(filterMaxCost ?: solutionCost, solutionCost)) {
                                // Check second (heavier) filter
                                val visible = filterMaxDepth == null ||
                                            generateSequence(nextState) { it.parent }.take(filterMaxDepth + 1).count() <= filterMaxDepth

                                if (visible) {

                                    // Prediction of what would have been added
                                    val nextId = nextSkippedId--
                                    s.append("  // Skipped by luck").appendLine()
                                    // The id is fresh, so the node is always written.
                                    addState(s, addedStates, nextId, nextState)
                                    addEdge(s, interrupt, addedEdges, id, nextId, a, record = false, checkRecords = false, extraArgs = "style=dashed,color=darkgoldenrod3")

                                    // Search children of this skipped state
                                    childSearchQueue.add(Pair(nextState, nextId))

                                }

                            }

                        } catch (e: Exception) {
                            // things like nullpointerexception could happen when expanding children, we want to show user
                            s.append("  // WARNING: Exception while expanding state child [$id + $a]:".replace("\n", " ")).appendLine()
                            val nextId = nextSkippedId--
                            s.append("  " + Dot.id(nextId.toString()) + " [label=${Dot.label(e.toString())},color=red,style=dashed]").appendLine()
                            addEdge(s, interrupt, addedEdges, id, nextId, a, record = false, checkRecords = false, extraArgs = "style=dashed,color=red")
                        }
                    }

                } catch (e: Exception) {
                    // things like nullpointerexception could happen when listing children, we want to show user
                    s.append("  // WARNING: Exception while listing state children [$id]:".replace("\n", " ")).appendLine()
                    val nextId = nextSkippedId--
                    s.append("  " + Dot.id(nextId.toString()) + " [label=${Dot.label(e.toString())},color=red,style=dashed]").appendLine()
                    // No real action exists when listing fails, so a throwaway Action carries the
                    // error text as the edge label.
                    addEdge(s, interrupt, addedEdges, id, nextId, object : Action {
                        override fun toDotLabel(): String = Dot.label("ERROR LISTING ACTIONS: $e")
                    }, record = false, checkRecords = false, extraArgs = "style=dashed,fontsize=5,color=red,fontcolor=\"#ff8888\"")
                }

            }

        }

        s.append("}")

        return s.toString()

    }

    private fun addEdge(s: StringBuilder, interrupt: Interrupt, addedEdges: MutableSet<Triple<Int, Int, Action>>, parentId: Int, id: Int, action: Action, record: Boolean, checkRecords: Boolean, extraArgs: String = "") {
        interrupt.throwIfInterrupted()
        val edgeId = Triple(parentId, id, action)
        // An edge is identified by parent id, child id and action, so it depends on Action
        // equality; recording and checking are separate, letting callers draw without recording or
        // record without checking.
        if (!checkRecords || edgeId !in addedEdges) {
            s.append("  ").append(Dot.id(parentId.toString())).append(" -> ").append(Dot.id(id.toString())).append(" [").append(action.toDot()).also { sb ->
                extraArgs.takeUnless { it.isEmpty() }?.let { es -> sb.append(",").append(es) }
            }.append("]").appendLine()
        }
        if (record) {
            addedEdges.add(edgeId)
        }
    }

    private fun addState(s: StringBuilder, addedStates: MutableSet<Int>, id: Int, state: State<*, Action, *>) {
        var errmsg: String? = null
        // A node is written at most once per id; the error note follows the node line so it stays
        // a separate comment.
        if (addedStates.add(id)) {
            s.append("  ")
            try {
                s.append(state.toDot(id.toString()))
            } catch (e: Exception) {
                // User code, any exception may happen
                errmsg = "  // WARNING: Exception while adding state above [$id] $state: $e".replace("\n", " ")
                // Show it as a regular node, so it is more visible
                s.append(Dot.id(id.toString()) + " [label=${Dot.label("ERROR: " + e)},color=red,penwidth=2]")
            }
            s.appendLine()
        }
        if (errmsg != null) {
            s.append(errmsg).appendLine()
        }
    }

    private fun addStateAndParentEdge(s: StringBuilder, interrupt: Interrupt, root: (state: State<*, Action, *>?) -> Unit, rootId: (rid: Int?) -> Unit, ids: Map<State<*, Action, *>, Int>, addedStates: MutableSet<Int>, addedEdges: MutableSet<Triple<Int, Int, Action>>, id: Int, state: State<*, Action, *>, extraEdgeArgs: String = "") {
        interrupt.throwIfInterrupted()
        // States may contain user code inside, so errors are handled when adding them
        addState(s, addedStates, id, state)
        state.parent.also { p ->
            if (p == null) {
                root(state)
                rootId(id)
            } else {
                val pid = ids[p]
                if (pid != null) {
                    // Every non-root state must carry the action that produced it.
                    addEdge(s, interrupt, addedEdges, pid, id, state.lastAction ?: throw IllegalStateException("State has no last action"), true, true, extraEdgeArgs)
                } else {
                    // The parent may have been dropped by the cache or removed by the filters; the
                    // node is then drawn with no incoming edge.
                    s.append("  // WARNING: Parent not found (has the \"cache\" dropped it?) [$id] $state".replace("\n", " ")).appendLine()
                }
            }
        }
    }

}
