/*
 * Produces fixes for succession by concatenating the response fixes and then the precedence fixes
 * on the same A and B. No deduplication or merging between the two sequences happens here.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.SuccessionChecker
import es.bellalia.citius.declare.process.ConstraintArg

class SuccessionExplicitAligner(
        args: List<Set<ConstraintArg<out Any>>>,
        activityMap: Map<String, Int>
) : SuccessionChecker(args, activityMap), ExplicitAlignerConstraint {
    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> = ResponseExplicitAligner.doFixes(trace, this, actA, actB) + PrecedenceExplicitAligner.doFixes(trace, this, actA, actB)
}
