/*
 * Builds alignment actions for an AlternateResponse constraint by giving relationFixes a target
 * window for each activation. The logic sits in the companion doFixes so
 * AlternateSuccessionExplicitAligner can call it with itself as constr.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.AlternateResponseChecker
import es.bellalia.citius.declare.process.ConstraintArg

class AlternateResponseExplicitAligner(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>)
    : AlternateResponseChecker(args, activityMap), ExplicitAlignerConstraint {

    override fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction>
        = doFixes(trace = trace, constr = this, actA = actA, actB = actB)

    /**
     * For an activation at i, the window runs from i + 1 up to and including the nearest index
     * that trace.occurrence reports for any A activity. Example: with size 8 and the next A at 5,
     * the window is 3..5. With no later A, or an empty actA, it is 3..8.
     */
    companion object {
        // Shared with AlternateSuccession. A fills the activation role and B the target role,
        // with notTarget = false.
        fun doFixes(
                trace: AlignerTrace<*>,
                constr: ExplicitAlignerConstraint,
                actA: List<Int>,
                actB: List<Int>) =
            relationFixes(
                    trace = trace,
                    constr = constr,
                    activationActs = actA, targetActs = actB,
                    targetRangeFromActivation = fun(i: Int) =
                            IntRange(i + 1,
                                    actA.minOfOrNull {
                                        // A null result for one activity becomes trace.size, so it
                                        // never beats an index that was found.
                                        trace.occurrence(
                                                it,
                                                IntRange(i + 1, trace.lastIndex),
                                                0,
                                                true) ?: trace.size
                                    } ?: trace.size),
                    notTarget = false
            )
    }
}
