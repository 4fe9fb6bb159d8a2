package es.bellalia.citius.declare.aligner.ltgraph.action.impls

import es.bellalia.citius.declare.aligner.ltgraph.action.Fix
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker

data class InsertRemoveEvent(val insert: Boolean, val target: LTGraphEventRef) : Fix() {
    companion object {
        /**
         * 1000 * 1000 * 1000 * 1 = 1,000,000,000. A single insertion or removal outweighs up to a
         * billion constraint additions.
         */
        const val COST: Long = 1000 * 1000 * 1000 * AddLessThan.COST
    }

    override val cost: Long
        get() = COST

    internal constructor(insert: Boolean, target: LTGraphEventRef, check: Boolean = false) : this(insert, target) {
        if (check) {
            runSanityChecks()
        }
    }

    private fun runSanityChecks() {
        // Check the event is in the correct state
        if (target.event.added != insert) {
            throw IllegalStateException("Event not in the correct state")
        }
        // Check index
        if (target.index !in 0 until target.chain.events.size) {
            throw IllegalStateException("Target index out of bounds")
        }
        // Check the chain is valid: insertion case must have only one event, and the event must contain at least one activity
        if (insert && target.chain.events.size != 1) {
            throw IllegalStateException("Cannot insert a chain with more than one event")
        }
        // The activity check applies to both insertions and removals.
        if (target.event.activities.isEmpty()) {
            throw IllegalStateException("Cannot remove an event with no activities")
        }
    }

    override fun apply(checker: ModelChecker, debug: Boolean) {
        val res = if (insert) {
            checker.addVariable(target.chain)
        } else {
            // Modify the chain removing the event from it
            val newChain = target.chain.clone()
            newChain.events.removeAt(target.index)

            if (newChain.events.isNotEmpty()) {
                // Chain is no longer empty. Update it so activities referring to the updated events can refer to the updated chain
                checker.replaceVariable(target.chain, newChain)
            } else {
                // Chain is empty. Delegate to the remove chain possibility
                applyRemoveChain(checker)
            }
        }
        // A failed add or remove raises only in debug mode; otherwise the result is ignored.
        if (debug && !res) {
            throw IllegalStateException("Could not ${ if(insert) "add chain ${target.chain}" else "remove event $target" }")
        }
    }

    private fun applyRemoveChain(checker: ModelChecker): Boolean {
        // Remove the chain from the labelling
        val removedEdges = checker.removeVariable(target.chain)
        // Edges starting at the removed chain lead to successors; all other removed edges come
        // from predecessors. A null result leaves both lists empty.
        val (removedEdgesSuccessors, removedEdgesPredecessors) = removedEdges?.partition {
            // Is this edge going from the chain we're removing?
            it.first == target.chain
        } ?: Pair(emptyList(), emptyList())

        // Connect all the predecessors and successors
        for ((_, newSuccessor) in removedEdgesSuccessors) {
            for ((newPredecessor, _) in removedEdgesPredecessors) {
                checker.addLessThan(newPredecessor, newSuccessor)
            }
        }

        return removedEdges != null
    }

    override fun merge(other: Fix, checker: ModelChecker, tryRev: Boolean): Fix? {
        // Try generic merging strategies
        var res = super.merge(other, checker, tryRev)

        if (res == null) {
            // These actions can be merged iff:
            // 1) They're both of the same type
            // 2) They're both insertions
            // 3) They affect the same activities
            if (other is InsertRemoveEvent && insert && insert == other.insert
                    && target.event.activities.any { it in other.target.event.activities }) {
                res = mergeInsertRemoveEvent(other)
            }
        }

        return res
    }

    private fun mergeInsertRemoveEvent(other: InsertRemoveEvent): InsertRemoveEvent {
        return if (insert) {
            // Re-create this insert but with the combined activities
            val insertedActs = (target.event.activities + other.target.event.activities).distinct()

            // Modify the chain, replacing the list of activities with the merged list
            val insertedChain = target.chain.clone()
            // single() throws unless the inserted chain has exactly one event.
            insertedChain.events.single().activities = insertedActs

            // Index 0, since the chain holds one event.
            val insertedEventRef = LTGraphEventRef(insertedChain, 0)

            // Built through the primary constructor, so no sanity checks run.
            InsertRemoveEvent(true, insertedEventRef)
        } else {
            this
        }
    }

    override fun toDotLabelContents(): String
            = toStringImpl(toString(), (if (insert) "Insert" else "Remove"), listOf("insert"))
}
