package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.AlternatePrecedence
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * Checker for the AlternatePrecedence constraint.
 */
open class AlternatePrecedenceChecker(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>)
    : AlternatePrecedence(args), CheckerConstraint {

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
    override fun equals(other: Any?) = other is AlternatePrecedenceChecker
            && this.actA == other.actA
            && this.actB == other.actB

    /**
     * Combines the same two lists that equals compares, keeping hashCode consistent with equals.
     */
    override fun hashCode() = 31 * actA.hashCode() + actB.hashCode()

    /**
     * doCheck is public so it can run with any constr. It passes the lists to relationCheck
     * swapped, as actA = actB and actB = actA. For position it, the searched window runs from the
     * latest earlier occurrence of any B activity, or 0 if none, up to but not including it.
     * Example: with B at 2 and 6, checking at 6 searches 2 until 6, and that window includes
     * position 2.
     */
    companion object {
        /** Perform the check against a trace.
         * @param trace         Trace on which to perform the check.
         * @param interrupt     Thread interruption state, if a check execution is cancelled.
         * @param constr        Constraint object that refers to this check.
         * @param actA          Left-hand side activities.
         * @param actB          Right-hand side activities.
         * @return              Conformance/deviations for the constraint.
         */
        fun doCheck(
                trace: CheckerTrace, interrupt: Interrupt, constr: CheckerConstraint,
                actA: List<Int>, actB: List<Int>
        ): CheckerReport = relationCheck(
                trace = trace, interrupt = interrupt,
                constr = constr,
                activationActs = actB, targetActs = actA,
                targetRangeFromActivation = {
                    // Search starts at the latest previous occurrence of any activity in B
                    val startSearchingAt = actB.maxOfOrNull { act ->
                        trace.occurrence(act, 0 until it, 0, false) ?: 0
                    } ?: 0
                    startSearchingAt until it
                },
                notTarget = false
        )
    }
}
