/*
 * A fix that narrows one event's activities to a chosen subset by cloning the event's chain,
 * setting the activities at the referenced index and handing the clone to the ModelChecker in
 * place of the old chain. merge joins two such fixes when their target events share an activity.
 */
package es.bellalia.citius.declare.aligner.ltgraph.action.impls

import es.bellalia.citius.declare.aligner.ltgraph.action.Fix
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventRef
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker

/**
 * This fix restricts the activities of an existing event to a proper subset of them.
 */
data class SetActsSubSet private constructor(
    val target: LTGraphEventRef,
    val newActsSubset: List<Int>
) : Fix() {
    override val cost: Long = 1

    /**
     * The checks run in order, so an out-of-range index fails before the subset tests; e.g.
     * activities [1,2,3] accept [1,3] but reject [], [4] and [1,2,3].
     */
    constructor(target: LTGraphEventRef, newActs: List<Int>, check: Boolean = false) : this(target, newActs) {
        if (check) {
            if (!(target.index >= 0 && target.index < target.chain.events.size)) error("Target index out of bounds")
            if (!target.event.activities.containsAll(newActs)) error("New activities must be a subset of the target event activities")
            if (newActs.isEmpty()) error("Cannot split an event into 0 activities, delete this action instead")
            if (newActs.size >= target.event.activities.size) error("New activities must be a proper subset of the target event activities")
        }
    }

    override fun apply(checker: ModelChecker, debug: Boolean) {
        val prevEventChain = target.chain
        val newEventChainClone = prevEventChain.clone()

        (newEventChainClone.events[target.index]).activities = newActsSubset

        checker.replaceVariable(prevEventChain, newEventChainClone)
    }

    override fun merge(other: Fix, checker: ModelChecker, tryRev: Boolean): Fix? {
        return super.merge(other, checker, tryRev) ?: (if (other is SetActsSubSet) {
            val shared = target.event.activities.any { it in other.target.event.activities }
            // The merged fix keeps this target and unions both subsets, e.g. [1] and [2] give
            // [1,2]; it is built without check, so the result need not be a proper subset.
            if (shared) SetActsSubSet(target, (newActsSubset + other.newActsSubset).distinct())
            else null
        } else null)
    }

    override fun toDotLabelContents(): String {
        return toStringImpl(toString())
    }
}
