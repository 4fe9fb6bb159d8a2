/*
 * Proposes End-constraint repairs: trim every event after some actA occurrence, or add one actA
 * event at the trace end.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.explicit.Modification
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.EndChecker
import es.bellalia.citius.declare.process.ConstraintArg

class EndExplicitAligner(
    args: List<Set<ConstraintArg<*>>>,
    activityMap: Map<String, Int>
) : EndChecker(args, activityMap), ExplicitAlignerConstraint {

    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> {
        // There is one action per occurrence. An occurrence at 2 in a 5-event trace gives
        // Delete(4), Delete(3), while one at lastIndex gives an empty list.
        val differentFinalItems = actA.asSequence().flatMap { trace.occurrences(it) }.map { occurrence ->
            ExplicitAction(
                (trace.lastIndex downTo occurrence + 1).map { Modification.Delete(it) },
                this@EndExplicitAligner
            )
        }

        // The range trace.size..trace.size allows only the position just past the last event.
        val insertFinalItem =
            existenceFixesAdd(this, 1, trace.size..trace.size, actA)

        return differentFinalItems + insertFinalItem
    }
}
