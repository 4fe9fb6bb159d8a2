package es.bellalia.citius.declare.checker

import es.bellalia.citius.declare.checker.constraints.CheckerConstraint
import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * Checker for DECLARE models.
 * @property constraints    Set of constraints to check.
 */
class Checker(internal val constraints: Set<CheckerConstraint>) {

    /**
     * Check a trace against the model this class was built for.
     * @param trace         Trace on which to perform the check.
     * @param interrupt     Thread interruption state, if a check execution is cancelled.
     * @return              Constraint-level conformance report of the queried trace.
     */
    fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport {
        // Starts from an empty report and adds each constraint's report in the set's iteration
        // order. An empty constraint set yields an empty report.
        return constraints.fold(CheckerReport(emptyList())) { report, constr ->
            report + constr.check(trace, interrupt)
        }
    }
}
