package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.AbsenceChecker
import es.bellalia.citius.declare.process.ConstraintArg

/**
 * Align traces for the [AbsenceChecker] constraint.
 */
class AbsenceExplicitAligner(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>)
    : AbsenceChecker(args, activityMap), ExplicitAlignerConstraint {

    /**
     * requiredOccurrences is 0 until n, so with n = 3 it holds 0, 1 and 2. traceRange runs to trace.size,
     * one past the last index.
     */
    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> =
        existenceFixes(
                constr = this,
                trace = trace,
                requiredOccurrences = 0 until n.value,
                traceRange = IntRange(0, trace.size),
                activities = actA
        )
}
