/*
 * Produces fixes for a constraint over A alone by delegating directly to the shared existence
 * helper.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.ParticipationChecker
import es.bellalia.citius.declare.process.ConstraintArg

class ParticipationExplicitAligner(
        args: List<Set<ConstraintArg<out Any>>>,
        activityMap: Map<String, Int>
) : ParticipationChecker(args, activityMap), ExplicitAlignerConstraint {
    /**
     * A must be counted between 1 and Int.MAX_VALUE times, and the position range reaches
     * trace.size, one past the last index.
     */
    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> = existenceFixes(this, trace, IntRange(1, Int.MAX_VALUE), IntRange(0, trace.size), actA)
}
