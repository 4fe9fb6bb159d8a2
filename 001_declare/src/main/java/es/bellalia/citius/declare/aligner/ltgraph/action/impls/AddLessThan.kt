package es.bellalia.citius.declare.aligner.ltgraph.action.impls

import es.bellalia.citius.declare.aligner.ltgraph.action.Fix
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventChain
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker

/**
 * Each pair (from, to) is passed to checker.addLessThan(from, to), so "from" is placed before
 * "to". Each fix costs COST, the cheapest unit that InsertRemoveEvent.COST is scaled from.
 */
data class AddLessThan(val newConstraints: List<Pair<LTGraphEventChain, LTGraphEventChain>>) : Fix() {
    companion object {
        const val COST: Long = 1
    }

    override val cost = COST

    internal constructor(newConstraints: List<Pair<LTGraphEventChain, LTGraphEventChain>>, check: Boolean = false) : this(newConstraints) {
        // Checks run only when asked; callers passing one argument get the primary constructor and
        // no check.
        if (check) {
            runSanityChecks()
        }
    }

    private fun runSanityChecks() {
        // There must be at least one constraint
        if (newConstraints.isEmpty()) {
            throw IllegalStateException("Must add at least one constraint")
        }
    }

    override fun apply(checker: ModelChecker, debug: Boolean) {
        for ((from, to) in newConstraints) {
            if (debug) {
                if (from !in checker.detector.nodes) {
                    throw IllegalStateException("From chain $from not in model")
                }
                if (to !in checker.detector.nodes) {
                    throw IllegalStateException("To chain $to not in model")
                }
            }
            checker.addLessThan(from, to)
        }
    }

    override fun merge(other: Fix, checker: ModelChecker, tryRev: Boolean): Fix? {
        // A constraint leaving the current INIT node, or entering the current END node, counts as
        // replacing that node.
        val initReplaced = checker.init != null && newConstraints.any { it.first == checker.init }
        val endReplaced = checker.end != null && newConstraints.any { it.second == checker.end }
        if (initReplaced || endReplaced) {
            // We're replacing the INIT or END nodes, merging is futile
            return other
        }

        // Delegate to generic merging
        var res = super.merge(other, checker, tryRev)
        // Type-specific merging is tried only when the generic merge in Fix finds nothing.
        if (res == null) {

            // Perform merging with specific types
            res = when (other) {
                is AddLessThan -> mergeAddLessThan(other)
                is SetInitOrEnd -> mergeSetInitOrEnd(other)
                is MergeChains -> mergeMergeChains(other, checker)
                else -> null /* No merging */
            }
        }
        return res
    }

    private fun mergeAddLessThan(other: AddLessThan): AddLessThan? {
        // Get the new constraints
        val mergedConstraints = LinkedHashSet<Pair<LTGraphEventChain, LTGraphEventChain>>()
        // Iterating a fresh union lets the loop add to mergedConstraints without changing what it
        // iterates over.
        for ((newFrom, newTo) in this.newConstraints + other.newConstraints) {
            // Check if there are any constraints that can be merged
            var merged = false
            for ((oldFrom, oldTo) in mergedConstraints) {
                if (mergeCompatibleLessThan(oldFrom, oldTo, newFrom, newTo)) {
                    // Skip this constraint and the new and old merged
                    merged = true
                    break
                }
            }

            if (!merged) {
                mergedConstraints.add(newFrom to newTo)
            }
        }

        // Combine all these new constraints in a new AddLessThan
        return AddLessThan(mergedConstraints.toList())
    }

    private fun mergeSetInitOrEnd(other: SetInitOrEnd): SetInitOrEnd? {
        if (other.isInit) {
            // The other is setting the INIT node. Check if adding any edge from that node is compatible with that one
            val initActs = other.newInitOrEnd.events.first().activities
            // Merges into the INIT fix when some constraint's source chain starts with an event
            // sharing an activity with the new INIT's first event; e.g. INIT {a} and a constraint
            // from {a,b} give the INIT fix.
            return if (newConstraints.any { lt -> lt.first.events.first().activities.any { it in initActs } }) {
                other
            } else {
                null
            }
        } else {
            // The other is setting the END node.
            val endActs = other.newInitOrEnd.events.first().activities
            // Same test for END, against each constraint's target chain.
            return if (newConstraints.any { lt -> lt.second.events.first().activities.any { it in endActs } }) {
                other
            } else {
                null
            }
        }
    }

    private fun mergeMergeChains(other: MergeChains, checker: ModelChecker): MergeChains? {
        // Compute the new edges that this merge chains would introduce
        val addedEdges = other.testGetNewEdges(checker).toMutableList()
        // insertAt 0 means the target chain goes before "from"; otherwise "from" goes before the
        // target.
        addedEdges.add(if (other.insertAt == 0) other.target to other.from else other.from to other.target)
        // The MergeChains fix absorbs this one if any constraint touches a chain compatible with
        // one of its edges, or if no reversed constraint can be added on top of its edges.
        return if (newConstraints.any { e1 -> addedEdges.any { e2 -> mergeMergeChainsCompatCheck(e1, e2) } }
                || newConstraints.all { c -> !checker.testAddLessThan(emptyList(), addedEdges + listOf(c.second to c.first)) }) {
            other
        } else {
            null
        }
    }

    private fun mergeMergeChainsCompatCheck(e1: Pair<LTGraphEventChain, LTGraphEventChain>, e2: Pair<LTGraphEventChain, LTGraphEventChain>): Boolean {
        // All four endpoint pairings are tried, so edge direction does not matter.
        return mergeCompatibleChains(e1.second, e2.second) || mergeCompatibleChains(e1.second, e2.first)
                || mergeCompatibleChains(e1.first, e2.first) || mergeCompatibleChains(e1.first, e2.second)
    }

    override fun toDotLabelContents(): String = toStringImpl(toString())
}
