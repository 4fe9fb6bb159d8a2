/*
 * Produces fixes for negated succession through the negated response helper, so only the events
 * after each A are examined. No separate precedence pass is added, unlike the positive succession
 * aligner.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.NotSuccessionChecker
import es.bellalia.citius.declare.process.ConstraintArg

class NotSuccessionExplicitAligner(
        args: List<Set<ConstraintArg<out Any>>>,
        activityMap: Map<String, Int>
) : NotSuccessionChecker(args, activityMap), ExplicitAlignerConstraint {
    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> = NotResponseExplicitAligner.doFixes(trace, this, actA, actB)
}
