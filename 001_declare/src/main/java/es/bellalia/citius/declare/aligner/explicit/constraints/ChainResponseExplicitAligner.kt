package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.ChainResponseChecker
import es.bellalia.citius.declare.process.ConstraintArg

/**
 * Given a trace, returns a sequence of alignment actions fixing violations
 * of this ChainResponse constraint.
 */
class ChainResponseExplicitAligner(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>)
    : ChainResponseChecker(args, activityMap), ExplicitAlignerConstraint {

    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> =
            doFixes(trace = trace, constr = this, actA = actA, actB = actB)

    companion object {
        // Shared with ChainSuccession. A fills the activation role and B the target role. The
        // search range is only position i + 1. For the last event this equals trace.size.
        fun doFixes(
                trace: AlignerTrace<*>,
                constr: ExplicitAlignerConstraint,
                actA: List<Int>,
                actB: List<Int>): Sequence<ExplicitAction> =
            relationFixes(
                    trace = trace,
                    constr = constr,
                    activationActs = actA, targetActs = actB,
                    targetRangeFromActivation = { i -> IntRange(i + 1, i + 1) }
            )
    }
}
