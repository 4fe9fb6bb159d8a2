/*
 * Supplies fixes for NotChainPrecedenceChecker by handing the trace, this constraint and its actA
 * and actB lists to NotChainResponseExplicitAligner.doFixes, returning that sequence unchanged.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.NotChainPrecedenceChecker
import es.bellalia.citius.declare.process.ConstraintArg

class NotChainPrecedenceExplicitAligner(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>) :
    NotChainPrecedenceChecker(args, activityMap),
    ExplicitAlignerConstraint {

    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> {
        return NotChainResponseExplicitAligner.doFixes(trace, this, actA, actB)
    }

}
