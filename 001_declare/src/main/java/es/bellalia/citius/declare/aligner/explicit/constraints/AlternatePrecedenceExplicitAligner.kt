package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.AlternatePrecedenceChecker
import es.bellalia.citius.declare.process.ConstraintArg

class AlternatePrecedenceExplicitAligner(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>)
    : AlternatePrecedenceChecker(args, activityMap), ExplicitAlignerConstraint {

    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction>
        = doFixes(trace = trace, constr = this, actA = actA, actB = actB)

    companion object {
        // Shared with AlternateSuccession, which passes itself as constr. B fills the responding
        // role and A the target role, with notTarget = false.
        fun doFixes(
                trace: AlignerTrace<*>,
                constr: ExplicitAlignerConstraint,
                actA: List<Int>,
                actB: List<Int>)
            = relationFixes(
                trace = trace,
                constr = constr,
                activationActs = actB, targetActs = actA,
                targetRangeFromActivation = fun (i: Int): IntRange {
                    // Occurrences of "B" mark intervals [previousB, nextB)


                    // Start search in previous occurrence of any in "B".
                    val startSearchingAt = actB.maxOfOrNull { trace.occurrence(it, 0 until i, 0, false) ?: 0 } ?: 0
                    // maxOfOrNull keeps the nearest earlier B over all B activities. If no B is
                    // found, or actB is empty, the search starts at 0. Example: with the latest B
                    // before i = 7 at index 3, the range is 3..7.
                    return IntRange(startSearchingAt, i)
                },
                notTarget = false
        )
    }
}
