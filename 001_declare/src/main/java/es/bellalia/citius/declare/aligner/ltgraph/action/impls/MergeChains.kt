/*
 * A fix that splices every event of one chain onto the start or end of another, then drops the
 * source chain from the ModelChecker and rewires its less-than edges to the merged chain. apply
 * runs replace, remove, then re-add, because the pairs returned by removing the source are what
 * migrateConstraints rewrites. merge folds two fixes into one when they describe the same merge or
 * their chains line up by activities.
 */
package es.bellalia.citius.declare.aligner.ltgraph.action.impls

import es.bellalia.citius.declare.aligner.ltgraph.action.Fix
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventChain
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker

data class MergeChains private constructor(
    val target: LTGraphEventChain,
    val insertAt: Int,
    val from: LTGraphEventChain,
    val ignoredByHeuristic: Boolean = false
) : Fix() {

    /**
     * The private constructor skips validation; this one runs isPossible only when check is set.
     */
    constructor(
        target: LTGraphEventChain,
        index: Int,
        from: LTGraphEventChain,
        ignoredByHeuristic: Boolean = false,
        check: Boolean = false
    ) : this(target, index, from, ignoredByHeuristic) {
        if (check && !isPossible(target, index, from)) {
            error("Cannot merge chains $target and $from")
        }
    }

    override val cost: Long
        get() = 1

    override fun apply(checker: ModelChecker, debug: Boolean) {
        val newChain = target.clone()
        // isPossible allows only 0 or the target size; with target [a,b], from [c] and insertAt 2
        // the new chain is [a,b,c].
        newChain.events.addAll(insertAt, from.events)
        val ok = checker.replaceVariable(target, newChain)

        if (debug && !ok) {
            error("Could not replace target for $this")
        }

        // The returned pairs are the source's less-than edges, which are rewired below; a null
        // result only raises an error in debug mode.
        val removedEdges = checker.removeVariable(from)

        if (debug && removedEdges == null) {
            error("Could not remove chain $from for $this")
        }

        val toAddEdges = migrateConstraints(removedEdges, newChain)

        for (toAddEdge in toAddEdges) {
            checker.addLessThan(toAddEdge.first, toAddEdge.second)
        }
    }

    /**
     * Migrate all constraints from the removed chain to the new chain.
     */
    private fun migrateConstraints(
        removedEdges: List<Pair<LTGraphEventChain, LTGraphEventChain>>?,
        newChain: LTGraphEventChain
    ): MutableList<Pair<LTGraphEventChain, LTGraphEventChain>> {
        val toAddEdges = mutableListOf<Pair<LTGraphEventChain, LTGraphEventChain>>()

        removedEdges@ for (removedEdge in removedEdges!!) {
            // A pair (from, X) means the source precedes X, so the source sits in first position;
            // otherwise it sits in second.
            val isSuccessor = removedEdge.first == from
            //do not add an edge from newChain to newChain
            if (isSuccessor && removedEdge.second == newChain) {
                continue@removedEdges
            }
            // Same self-loop guard for edges that pointed into the source chain.
            if (!isSuccessor && removedEdge.first == newChain) {
                continue@removedEdges
            }
            // Example: (from, C) becomes (newChain, C) and (C, from) becomes (C, newChain).
            val newEdge = if (isSuccessor) removedEdge.copy(first = newChain) else removedEdge.copy(second = newChain)
            toAddEdges.add(newEdge)
        }

        return toAddEdges
    }


    /**
     * Previews the edges a merge would add without changing the model: reads the source's current
     * less-than pairs and migrates them onto the unmodified target.
     */
    internal fun testGetNewEdges(model: ModelChecker): List<Pair<LTGraphEventChain, LTGraphEventChain>> {
        val toFakeRemoveEdges = model.getLessThan(this.from)
        return migrateConstraints(toFakeRemoveEdges, this.target)
    }

    /**
     * Delegates to testAddLessThan with an empty first list and the previewed edges.
     */
    fun isPossible(model: ModelChecker): Boolean {
        val toAddEdges = testGetNewEdges(model)
        return model.testAddLessThan(listOf(), toAddEdges)
    }

    override fun merge(other: Fix, checker: ModelChecker, tryRev: Boolean): Fix? {
        // The generic merge from Fix is tried first; failing that, a fix flagged
        // ignoredByHeuristic yields the other fix in its place.
        val otherGeneric = super.merge(other, checker, tryRev) ?: if (ignoredByHeuristic) {
            other
        } else null

        return otherGeneric
            ?: if (other is MergeChains) {
                // Two merges of the same pair in opposite directions where one prepends and the
                // other appends give the same event order and collapse into this one.
                if (target == other.from && from == other.target && (insertAt == 0) != (other.insertAt == 0)) {
                    this
                } else if (mergeCompatibleLessThan(from, target, other.from, other.target)) {
                    //merge less than constraint with merge chains on source and target
                    val newFrom = from.clone()

                    // Both zips pair every event, since mergeCompatibleChains already required
                    // equal sizes; e.g. activities [1,2] and [2,3] become [1,2,3].
                    newFrom.events.zip(other.from.events).forEach { (e1, e2) ->
                        e1.activities = (e1.activities + e2.activities).distinct()
                    }
                    val newTarget = target.clone()

                    newTarget.events.zip(other.target.events).forEach { (e1, e2) ->
                        e1.activities = (e1.activities + e2.activities).distinct()
                    }

                    // Keeps this fix's insertAt; the combined fix is not flagged
                    // ignoredByHeuristic.
                    MergeChains(newTarget, insertAt, newFrom, false)
                } else null
            } else null
    }

    override fun toDotLabelContents(): String {
        return toStringImpl(toString())
    }

    companion object {
        /**
         * With a target of 3 events, index 0 or 3 passes and index 1 fails.
         */
        internal fun isPossible(target: LTGraphEventChain, index: Int, from: LTGraphEventChain): Boolean {
            //check that the index is either 0 or size of the chain
            //skip if the source and target are the same chain
            return target != from && (index == 0 || index == target.events.size)
        }
    }
}

/**
 * Two less-than merges are compatible when both their source chains and their target chains pass
 * mergeCompatibleChains.
 */
fun mergeCompatibleLessThan(
    from: LTGraphEventChain,
    target: LTGraphEventChain,
    from2: LTGraphEventChain,
    target2: LTGraphEventChain
): Boolean {
    return mergeCompatibleChains(from, from2) && mergeCompatibleChains(target, target2)
}

fun mergeCompatibleChains(
    from: LTGraphEventChain,
    from2: LTGraphEventChain
): Boolean {
    // Requires equal lengths and at least one position whose events share an activity; e.g.
    // [[1],[2]] and [[3],[2,4]] pass through the second position.
    return from.events.size == from2.events.size
            && from.events.zip(from2.events).any { (e1, e2) ->
        e1.activities.any { it in e2.activities }
    }
}
