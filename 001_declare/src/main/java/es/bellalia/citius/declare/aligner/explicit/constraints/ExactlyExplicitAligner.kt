/*
 * Repairs an Exactly constraint through the shared existence helper.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.ExactlyChecker
import es.bellalia.citius.declare.process.ConstraintArg

class ExactlyExplicitAligner(
    args: List<Set<ConstraintArg<*>>>,
    activityMap: Map<String, Int>
) : ExactlyChecker(args, activityMap), ExplicitAlignerConstraint {

    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> {
        // The count range n.value..n.value has one element, e.g. 2..2 for n = 2, and 0..trace.size
        // spans the whole trace plus its end.
        return existenceFixes(this, trace, n.value..n.value, 0..trace.size, actA)
    }
}
