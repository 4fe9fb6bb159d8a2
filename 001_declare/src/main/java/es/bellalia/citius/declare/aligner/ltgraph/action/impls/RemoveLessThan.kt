/*
 * A fix that deletes a single less-than constraint between two chains from the ModelChecker at
 * cost 1; with check set, construction rejects a pair whose two chains are equal, and in debug
 * mode apply throws if the checker reports that nothing was removed.
 */
package es.bellalia.citius.declare.aligner.ltgraph.action.impls

import es.bellalia.citius.declare.aligner.ltgraph.action.Fix
import es.bellalia.citius.declare.aligner.ltgraph.state.model.LTGraphEventChain
import es.bellalia.citius.declare.aligner.ltgraph.state.model.ModelChecker

data class RemoveLessThan private constructor(
    val less: Pair<LTGraphEventChain, LTGraphEventChain>
) : Fix() {
    constructor(
        less: Pair<LTGraphEventChain, LTGraphEventChain>,
        check: Boolean = false
    ) : this(less) {
        if (check && less.first == less.second) {
            error("Cannot remove less than constraint $less")
        }
    }

    override val cost: Long
        get() = 1

    override fun apply(checker: ModelChecker, debug: Boolean) {
        val res = checker.removeLessThan(less.first, less.second)

        if (debug && !res) {
            error("Could not remove less than constraint $less")
        }
    }

    override fun toDotLabelContents(): String {
        return toStringImpl(toString())
    }
}
