/*
 * Builds alignment actions for AlternateSuccession by joining the AlternateResponse and
 * AlternatePrecedence fix sequences for the same actA and actB, with both reported against this
 * constraint.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.AlternateSuccessionChecker
import es.bellalia.citius.declare.process.ConstraintArg

/**
 * Given a trace, returns a sequence of alignment actions fixing violations
 * of this AlternateSuccession constraint.
 */
class AlternateSuccessionExplicitAligner(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>)
    : AlternateSuccessionChecker(args, activityMap), ExplicitAlignerConstraint {

    /**
     * Sequence plus keeps this order: iteration yields every response fix before any precedence
     * fix.
     */
    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction>
        = AlternateResponseExplicitAligner.doFixes(trace = trace, constr = this, actA = actA, actB = actB) +
        AlternatePrecedenceExplicitAligner.doFixes(trace = trace, constr = this, actA = actA, actB = actB)
}
