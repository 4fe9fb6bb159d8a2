/*
 * Produces fixes for precedence through the shared relation helper. The companion function is also
 * used by the succession aligner for its second pass.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.PrecedenceChecker
import es.bellalia.citius.declare.process.ConstraintArg

class PrecedenceExplicitAligner(
        args: List<Set<ConstraintArg<out Any>>>,
        activityMap: Map<String, Int>
) : PrecedenceChecker(args, activityMap), ExplicitAlignerConstraint {
    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> = doFixes(trace, this, actA, actB)

    /**
     * For a B event at index 3 the search range is 0..3, which includes index 3 itself, whereas
     * the response helpers start one past the event.
     */
    companion object {
        // Roles swapped: each B needs an A somewhere before it.
        fun doFixes(trace: AlignerTrace<*>, constr: ExplicitAlignerConstraint, actA: List<Int>, actB: List<Int>): Sequence<ExplicitAction> =
                relationFixes(trace, constr, actB, actA, { IntRange(0, it) })
    }
}
