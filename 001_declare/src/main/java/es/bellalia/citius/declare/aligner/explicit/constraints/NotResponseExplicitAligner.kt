/*
 * Produces fixes for negated response by handing each A the window of all later events to the
 * shared relation helper. Negated precedence and negated succession reuse this helper.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.NotResponseChecker
import es.bellalia.citius.declare.process.ConstraintArg

class NotResponseExplicitAligner(
        args: List<Set<ConstraintArg<out Any>>>,
        activityMap: Map<String, Int>
) : NotResponseChecker(args, activityMap), ExplicitAlignerConstraint {
    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> = doFixes(trace, this, actA, actB)

    companion object {
        // For six events, an A at index 1 gets 2..5 and an A at index 5 gets the empty 6..5. Among
        // these helpers, only the negated ones pass the trailing true flag.
        fun doFixes(trace: AlignerTrace<*>, constr: ExplicitAlignerConstraint, actA: List<Int>, actB: List<Int>): Sequence<ExplicitAction> =
                relationFixes(trace, constr, actA, actB, { IntRange(it + 1, trace.lastIndex) }, true)
    }
}
