package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.AlternateResponse
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * Checker for the AlternateResponse constraint.
 */
open class AlternateResponseChecker(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>)
    : AlternateResponse(args), CheckerConstraint {

    /** List of the single activities that are involved in 'a'. */
    @Suppress("PropertyName")
    protected val actA = a.map { activityMap[it.value]!! }
    /** List of the single activities that are involved in 'b'. */
    @Suppress("PropertyName")
    protected val actB = b.map { activityMap[it.value]!! }

    /**
     * Perform the check against a trace.
     * @param trace         Trace on which to perform the check.
     * @return              Conformance/deviations for the constraint.
     */
    override fun check(trace: CheckerTrace, interrupt: Interrupt) = Companion.doCheck(trace, interrupt, this, actA, actB)

    /**
     * Check for equality of two checkers of the same type, with same arguments.
     * @param other         Other checker for the same type of constraint.
     * @return              Check passes if acts A & B are the same.
     */
    override fun equals(other: Any?) = other is AlternateResponseChecker
            && this.actA == other.actA
            && this.actB == other.actB

    /**
     * Combines the same two lists that equals compares, keeping hashCode consistent with equals.
     */
    override fun hashCode() = 31 * actA.hashCode() + actB.hashCode()

    /**
     * For position it, the searched window runs from it + 1 up to the earliest later occurrence of
     * any A activity, inclusive. With no later A, or an empty actA, it runs to the trace's last
     * index. Example: with A at 1 and 4 in an 8-event trace, checking at 1 searches 2..4. At the
     * last index the window is empty.
     */
    companion object {
        /** Perform the check against a trace.
         * @param trace     Trace on which to perform the check.
         * @param interrupt     Thread interruption state, if a check execution is cancelled.
         * @param constr    Constraint object that refers to this check.
         * @param actA        Left-hand side activities.
         * @param actB       Right-hand side activities.
         * @return          Conformance/deviations for the constraint.
         */
        fun doCheck(
                trace: CheckerTrace, interrupt: Interrupt, constr: CheckerConstraint,
                actA: List<Int>, actB: List<Int>
        ): CheckerReport = relationCheck(
                trace = trace, interrupt = interrupt,
                constr = constr,
                activationActs = actA, targetActs = actB,
                targetRangeFromActivation = {
                    // Search stops at the earliest next occurrence of any activity in A
                    val stopSearchingAt = actA.minOfOrNull { act ->
                        trace.occurrence(act, (it + 1) .. trace.lastIndex, 0, true) ?: trace.lastIndex
                    } ?: trace.lastIndex
                    (it + 1) .. stopSearchingAt
                },
                notTarget = false
        )
    }
}
