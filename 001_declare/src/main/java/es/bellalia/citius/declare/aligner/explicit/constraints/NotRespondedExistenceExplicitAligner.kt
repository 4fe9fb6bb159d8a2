/*
 * Produces fixes for negated responded existence by running the responded existence routine with a
 * different occurrence range. The co-existence aligner shares this helper.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.NotRespondedExistenceChecker
import es.bellalia.citius.declare.process.ConstraintArg

class NotRespondedExistenceExplicitAligner(
        args: List<Set<ConstraintArg<out Any>>>,
        activityMap: Map<String, Int>
) : NotRespondedExistenceChecker(args, activityMap), ExplicitAlignerConstraint {
    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> = doFixes(trace, this, actA, actB)

    companion object {
        // The range 0..0 replaces the 1..Int.MAX_VALUE used by the positive aligner, so the B
        // count passed on is exactly zero instead of at least one.
        fun doFixes(trace: AlignerTrace<*>, constr: ExplicitAlignerConstraint, actA: List<Int>, actB: List<Int>): Sequence<ExplicitAction> =
                RespondedExistenceExplicitAligner.doFixes(trace, constr, actA, actB, IntRange(0, 0))
    }
}
