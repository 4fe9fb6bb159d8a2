package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.CoExistenceChecker
import es.bellalia.citius.declare.process.ConstraintArg

/**
 * Given a trace, returns a sequence of alignment actions fixing violations
 * of this CoExistence constraint.
 */
class CoExistenceExplicitAligner(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>)
    : CoExistenceChecker(args, activityMap), ExplicitAlignerConstraint {

    /**
     * This runs two RespondedExistence passes with A and B swapped, so each side is checked
     * against the other's presence. Both passes use the same requiredOccurrences 1..Int.MAX_VALUE. The
     * sequences are concatenated lazily.
     */
    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> =
        // A should respond to B
        RespondedExistenceExplicitAligner.doFixes(
            trace = trace, constr = this,
            actA = actA, actB = actB,
            requiredOccurrences = 1..Int.MAX_VALUE
        ) +
        // B should respond to A
        RespondedExistenceExplicitAligner.doFixes(
            trace = trace, constr = this,
            actA = actB, actB = actA,
            requiredOccurrences = 1..Int.MAX_VALUE
        )
}
