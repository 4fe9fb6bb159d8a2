package es.bellalia.citius.declare.aligner.ltgraph.action.impls

import es.bellalia.citius.declare.aligner.ltgraph.action.Fix
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventChain
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker

/**
 * Split a chain by a given index in the event list, so events from
 * the given index to the end comprise a chain, whereas events from 0 to index comprise a different one.
 *
 * The target must be contained in the event chain set of the model checker.
 * The cost of the fix is 1.
 */
data class SplitChains private constructor(val target: LTGraphEventChain, val splitAt: Int): Fix() {

    /**
     * Create a new split chain fix. If [check] is set to true, extra sanity checks will be run
     */
    constructor(target: LTGraphEventChain, index: Int, check: Boolean = false) : this(target, index) {
        // Short-circuits, so isPossible runs only when check is true.
        check(
            !check ||
            isPossible(target, index)
        ) { "Cannot split chain $target" }
    }

    companion object {
        internal fun isPossible(target: LTGraphEventChain, index: Int): Boolean {
            // Both parts must be non-empty. For four events, index 1 to 3 is valid, and 2 yields
            // events 0-1 and 2-3.
            return index > 0 && index < target.events.size
        }
    }

    override val cost get() = 1L

    override fun apply(checker: ModelChecker, debug: Boolean) {
        // If the target is the end, unset the end for now
        val oldEnd = checker.end
        // The end is cleared before the target is replaced and is handed to the forward part
        // below.
        if (oldEnd == target) {
            checker.setEnd(null)
        }

        val editedTarget = target.clone()

        // Get the forward part of the chain
        val toReplace = editedTarget.events.subList(splitAt, editedTarget.events.size).toMutableList()

        // Break the chain: remove the forward part from the target
        repeat(toReplace.size) {
            // Removing from the tail once per forward event leaves events 0 until splitAt.
            editedTarget.events.removeAt(editedTarget.events.lastIndex)
        }
        val ok = checker.replaceVariable(target, editedTarget)

        if (debug && !ok) {
            throw IllegalStateException("Could not split chain $target")
        }

        val newForwardChain = LTGraphEventChain(toReplace)
        val added = checker.addVariable(newForwardChain)
        if (debug && !added) {
            throw IllegalStateException("Could not add chain $toReplace")
        }

        // If this was the last chain, update the new end
        if (oldEnd != null) {
            // The forward part holds the old last events, so it takes over as end.
            if (oldEnd == target) {
                checker.setEnd(newForwardChain)

                // Remove the inequalities coming from single events marked as added
                for (edge in checker.getLessThan(editedTarget, lessThan = false)) {
                    // singleOrNull is null unless the chain has exactly one event, so only single
                    // added events match.
                    val event = edge.first.events.singleOrNull()
                    if (event?.added == true) {
                        RemoveLessThan(edge, false).apply(checker, debug = false)
                    }
                }

            } else {
                // Remove the inequality between the new chain and the old end
                RemoveLessThan(newForwardChain to oldEnd, false).apply(checker, debug = false)
            }
        }

        // Add inequalities from the new chain to every chain preceded by the edited target
        AddLessThan(
            // The first part precedes the new chain
            listOf(editedTarget to newForwardChain) +
                    checker
                        .getLessThan(editedTarget, lessThan = true)
                        .filterNot { it.second == newForwardChain }
                        .map { newForwardChain to it.second },
            check = debug
        ).apply(checker, debug)
    }

    override fun merge(other: Fix, checker: ModelChecker, tryRev: Boolean): Fix? {
        return super.merge(other, checker, tryRev) ?: when {
            // Removing an event from the same chain absorbs the split, which is dropped.
            other is InsertRemoveEvent && !other.insert && target == other.target.chain -> other
            else -> null
        }
    }

    override fun toDotLabelContents(): String {
        return toStringImpl(toString())
    }
}
