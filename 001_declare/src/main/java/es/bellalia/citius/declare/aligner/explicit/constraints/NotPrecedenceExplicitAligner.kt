/*
 * Produces fixes for negated precedence with the negated response helper. It keeps A and B in
 * their given order and scans every position after each A, unlike the positive precedence aligner,
 * which swaps the roles.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.NotPrecedenceChecker
import es.bellalia.citius.declare.process.ConstraintArg

class NotPrecedenceExplicitAligner(
        args: List<Set<ConstraintArg<out Any>>>,
        activityMap: Map<String, Int>
) : NotPrecedenceChecker(args, activityMap), ExplicitAlignerConstraint {
    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> = NotResponseExplicitAligner.doFixes(trace, this, actA, actB)
}
