/*
 * Repairs an Existence constraint through the shared existence helper.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.ExistenceChecker
import es.bellalia.citius.declare.process.ConstraintArg

class ExistenceExplicitAligner(
    args: List<Set<ConstraintArg<*>>>,
    activityMap: Map<String, Int>
) : ExistenceChecker(args, activityMap), ExplicitAlignerConstraint {

    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> {

        // Integer.MAX_VALUE leaves the count unbounded above, so n = 1 accepts one or more actA
        // events; positions span 0..trace.size.
        return existenceFixes(this, trace, n.value..Integer.MAX_VALUE, 0..trace.size, actA)
    }
}
