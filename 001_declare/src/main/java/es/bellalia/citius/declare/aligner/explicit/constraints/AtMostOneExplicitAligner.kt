package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.AtMostOneChecker
import es.bellalia.citius.declare.process.ConstraintArg

/**
 * Align traces for the [AtMostOneChecker] constraint.
 */
class AtMostOneExplicitAligner(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>)
    : AtMostOneChecker(args, activityMap), ExplicitAlignerConstraint {

    /**
     * requiredOccurrences 0..1 is inclusive, so it holds zero and one. traceRange runs to trace.size, one
     * past the last index.
     */
    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> =
        existenceFixes(
            constr = this,
            trace = trace,
            requiredOccurrences = 0..1,
            traceRange = IntRange(0, trace.size),
            activities = actA
        )
}
