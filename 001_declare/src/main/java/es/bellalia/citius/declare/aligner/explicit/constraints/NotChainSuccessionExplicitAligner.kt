/*
 * Produces fixes for chain succession by reusing the chain response helper unchanged. Both
 * constraints therefore examine the same window, the one event right after each A, and pass the
 * same trailing true flag.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.NotChainSuccessionChecker
import es.bellalia.citius.declare.process.ConstraintArg

class NotChainSuccessionExplicitAligner(
        args: List<Set<ConstraintArg<out Any>>>,
        activityMap: Map<String, Int>
) : NotChainSuccessionChecker(args, activityMap), ExplicitAlignerConstraint {
    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> = NotChainResponseExplicitAligner.doFixes(trace, this, actA, actB)
}
