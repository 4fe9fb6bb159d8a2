/*
 * Proposes ExclusiveChoice repairs, choosing a branch from the checker's full-trace result and
 * from whether actA occurs.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.ExclusiveChoiceChecker
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.util.misc.Interrupt

class ExclusiveChoiceExplicitAligner(
    args: List<Set<ConstraintArg<*>>>,
    activityMap: Map<String, Int>
) : ExclusiveChoiceChecker(args, activityMap), ExplicitAlignerConstraint {

    /**
     * Union of both activity sets, read only by the insertion branch.
     */
    val actAorB = actA + actB
    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> {
        val checkFullTrace = check(trace, Interrupt(false))
        return when {
            checkFullTrace.violations.none() -> sequenceOf()
            // When actA occurs, the delete helper's first component is taken for actA and then for
            // actB, and the two sequences are concatenated in that order.
            actA.any { trace.occurrenceCount(it, 0..trace.lastIndex) > 0 } ->
                sequenceOf(
                    existenceFixesDelete(this, trace, Integer.MAX_VALUE, 0..trace.lastIndex, actA).first,
                    existenceFixesDelete(this, trace, Integer.MAX_VALUE, 0..trace.lastIndex, actB).first
                ).flatten()
            else -> existenceFixesAdd(this, 1, 0..trace.size, actAorB)
        }
    }
}
