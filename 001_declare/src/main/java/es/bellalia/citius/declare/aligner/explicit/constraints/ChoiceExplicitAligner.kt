/*
 * Proposes fixes for a Choice constraint only when the inherited check finds a violation. In that
 * case it asks for one added occurrence of an activity from actAorB, placed anywhere in the trace.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.ChoiceChecker
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.util.misc.Interrupt

class ChoiceExplicitAligner(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>)
    : ChoiceChecker(args, activityMap), ExplicitAlignerConstraint {

    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> {
        // Fast check: do not trigger if already satisfied.
        val checkerReport = check(trace, Interrupt(false))
        // A satisfied trace yields an empty sequence, so nothing is added.
        if (checkerReport.violations.none()) return emptySequence()

        // The range 0..trace.size is inclusive, so it also covers trace.size, one past the last
        // index.
        return existenceFixesAdd(
                constr = this,
                missingOccurrences = 1,
                traceRange = 0..trace.size,
                activities = actAorB
        )

    }
}
