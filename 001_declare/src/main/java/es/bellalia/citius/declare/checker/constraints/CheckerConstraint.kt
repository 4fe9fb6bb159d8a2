/*
 * Adds to Constraint a check that evaluates it on a CheckerTrace, given an Interrupt, and returns
 * a CheckerReport.
 */
package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.util.misc.Interrupt

interface CheckerConstraint : Constraint {

    fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport

}
