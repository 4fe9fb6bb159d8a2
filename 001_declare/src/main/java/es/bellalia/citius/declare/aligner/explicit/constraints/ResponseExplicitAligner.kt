/*
 * Produces fixes for the response constraint by passing each A the window of later events to the
 * shared relation helper. The succession aligner reuses this helper for its first pass.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.ResponseChecker
import es.bellalia.citius.declare.process.ConstraintArg

class ResponseExplicitAligner(
        args: List<Set<ConstraintArg<out Any>>>,
        activityMap: Map<String, Int>
) : ResponseChecker(args, activityMap), ExplicitAlignerConstraint {
    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> = doFixes(trace, this, actA, actB)

    companion object {
        // The window ends at trace.size, one beyond the lastIndex used by the negated response
        // helper. For five events, an A at index 4 gets 5..5 rather than an empty range.
        fun doFixes(trace: AlignerTrace<*>, constr: ExplicitAlignerConstraint, actA: List<Int>, actB: List<Int>): Sequence<ExplicitAction> =
                relationFixes(trace, constr, actA, actB, { IntRange(it + 1, trace.size) })
    }
}
