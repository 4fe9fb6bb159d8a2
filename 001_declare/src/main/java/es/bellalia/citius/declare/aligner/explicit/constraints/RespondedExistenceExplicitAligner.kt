/*
 * Produces fixes for responded existence by combining occurrence fixes for B with deletion fixes
 * for A whenever some A is present. The negated variants reuse this routine with another required
 * range.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.RespondedExistenceChecker
import es.bellalia.citius.declare.process.ConstraintArg

class RespondedExistenceExplicitAligner(
        args: List<Set<ConstraintArg<out Any>>>,
        activityMap: Map<String, Int>
) : RespondedExistenceChecker(args, activityMap), ExplicitAlignerConstraint {
    /**
     * The positive form asks for B between 1 and Int.MAX_VALUE times anywhere in the trace.
     */
    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction> = doFixes(trace, this, actA, actB, IntRange(1, Int.MAX_VALUE))

    companion object {
        fun doFixes(trace: AlignerTrace<*>, constr: ExplicitAlignerConstraint, actA: List<Int>, actB: List<Int>, requiredOccurrences: IntRange): Sequence<ExplicitAction> {
            // Fixes are only needed when some A occurs in the trace.
            val occurs = actA.any { act ->
                trace.occurrenceCount(act, IntRange(0, trace.lastIndex)) > 0
            }
            return if (occurs) {
                // B fixes come first, then only the first part of the delete helper's result for
                // A. A is scanned over 0..lastIndex, while B's positions run to trace.size.
                existenceFixes(constr, trace, requiredOccurrences, IntRange(0, trace.size), actB) +
                        existenceFixesDelete(constr, trace, Int.MAX_VALUE, IntRange(0, trace.lastIndex), actA).first
            } else {
                // An empty actA list also lands here, since any over no elements is false.
                sequenceOf()
            }
        }
    }
}
