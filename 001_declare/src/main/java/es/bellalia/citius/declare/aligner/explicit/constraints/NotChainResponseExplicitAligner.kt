/*
 * Produces alignment fixes for a constraint between activity sets A and B. It looks only at the
 * single event that follows each A. The companion helper is shared with the chain succession
 * aligner.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.NotChainResponseChecker
import es.bellalia.citius.declare.process.ConstraintArg
import kotlin.math.min

class NotChainResponseExplicitAligner(
        args: List<Set<ConstraintArg<out Any>>>,
        activityMap: Map<String, Int>
) : NotChainResponseChecker(args, activityMap), ExplicitAlignerConstraint {
    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> = doFixes(trace, this, actA, actB)

    /**
     * With five events, an A at index 2 gets the range 3..3. An A at index 4 gets 5..4, which is
     * empty, so no position is examined.
     */
    companion object {
        // Only the position right after each A is considered.
        fun doFixes(trace: AlignerTrace<*>, constr: ExplicitAlignerConstraint, actA: List<Int>, actB: List<Int>): Sequence<ExplicitAction> =
                relationFixes(trace, constr, actA, actB, { IntRange(it + 1, min(it + 1, trace.lastIndex)) }, true)
    }
}
