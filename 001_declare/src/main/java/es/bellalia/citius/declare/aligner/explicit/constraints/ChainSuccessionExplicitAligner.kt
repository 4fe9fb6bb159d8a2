/*
 * Builds alignment actions for ChainSuccession by joining the ChainResponse fixes (A activates, B
 * at i + 1) and the ChainPrecedence fixes (B activates, A at i).
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.ChainSuccessionChecker
import es.bellalia.citius.declare.process.ConstraintArg

/**
 * Given a trace, returns a sequence of alignment actions fixing violations
 * of this ChainSuccession constraint.
 */
class ChainSuccessionExplicitAligner(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>)
    : ChainSuccessionChecker(args, activityMap), ExplicitAlignerConstraint {

    /**
     * Iteration yields all response fixes before any precedence fix, and both are reported against
     * this constraint.
     */
    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction>
            = ChainResponseExplicitAligner.doFixes(trace = trace, constr = this, actA = actA, actB = actB) +
            ChainPrecedenceExplicitAligner.doFixes(trace = trace, constr = this, actA = actA, actB = actB)
}
