/*
 * Produces fixes for co-existence by delegating to the negated responded existence helper. That
 * helper passes a required-occurrence range of 0..0 for B once any A is present in the trace.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.NotCoExistenceChecker
import es.bellalia.citius.declare.process.ConstraintArg

class NotCoExistenceExplicitAligner(
        args: List<Set<ConstraintArg<out Any>>>,
        activityMap: Map<String, Int>
) : NotCoExistenceChecker(args, activityMap), ExplicitAlignerConstraint {
    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> = NotRespondedExistenceExplicitAligner.doFixes(trace, this, actA, actB)
}
