package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.ChainPrecedenceChecker
import es.bellalia.citius.declare.process.ConstraintArg

/**
 * Given a trace, returns a sequence of alignment actions fixing violations
 * of this ChainPrecedence constraint.
 */
class ChainPrecedenceExplicitAligner(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>)
    : ChainPrecedenceChecker(args, activityMap), ExplicitAlignerConstraint {

    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction>
            = doFixes(trace = trace, constr = this, actA = actA, actB = actB)

    companion object {
        // Shared with ChainSuccession. B fills the activation role and A the target role. The
        // search range is only position i. notTarget is not passed here, unlike in the
        // alternate variants.
        fun doFixes(
                trace: AlignerTrace<*>,
                constr: ExplicitAlignerConstraint,
                actA: List<Int>,
                actB: List<Int>) =
            relationFixes(
                    trace = trace,
                    constr = constr,
                    activationActs = actB, targetActs = actA,
                    targetRangeFromActivation = { i -> IntRange(i, i) }
            )
    }
}
