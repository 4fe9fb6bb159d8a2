/*
 * Produces fixes for the InitChecker rule on the start of a trace: one action per occurrence of
 * any actA activity, deleting every event before it, plus one action inserting an actA activity at
 * position 0.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.explicit.Modification
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.InitChecker
import es.bellalia.citius.declare.process.ConstraintArg

class InitExplicitAligner(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>) :
    InitChecker(args, activityMap),
    ExplicitAlignerConstraint {

    /**
     * An occurrence at index 0 yields an action with no deletions.
     */
    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> =
        actA.asSequence().flatMap { act ->
            trace.occurrences(act)
        }.map { occurrence ->
            /**
             * Delete everything before [occurrence], from the last position down to 0.
             */
            ExplicitAction((occurrence - 1 downTo 0).map { Modification.Delete(it) }, this)
        } +
            // Add an A at the 0 (index 0..0)
            existenceFixesAdd(this, 1, 0..0, actA)
}
