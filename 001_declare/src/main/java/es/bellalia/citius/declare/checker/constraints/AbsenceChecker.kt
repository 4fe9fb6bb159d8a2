package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.Absence
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * Checker for the Absence constraint.
 */
open class AbsenceChecker(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>)
    : Absence(args), CheckerConstraint {

    /** List of the single activities that are involved in 'a'. */
    protected val actA = a.map { activityMap[it.value]!! }

    /**
     * Perform the check against a trace.
     * @param trace         Trace on which to perform the check.
     * @return              Conformance/deviations for the constraint.
     */
    override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport = existenceCheck(
            this, trace = trace, interrupt = interrupt,
            requiredOccurrences = 0 until n.value,
            traceRange = 0..trace.lastIndex,
            activities = actA
    )

    /**
     * Check for equality of two checkers of the same type, with same arguments.
     * @param other         Other checker for the same type of constraint.
     * @return              Check passes if n and acts A are the same.
     */
    override fun equals(other: Any?) = other is AbsenceChecker
            && this.n == other.n
            && this.actA == other.actA

    /**
     * Built from the same fields as equals, so equal checkers hash alike. actA is a List, so the
     * same activities in a different order are neither equal nor hashed alike.
     */
    override fun hashCode() = 31 * n.value + actA.hashCode()
}
