/*
 * Checks a trace for an init constraint by giving existenceCheck the a-activity ids, the count
 * range 1..1 and a position range that holds at most the first event.
 */
package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.Init
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * Specialized (optimized) checker for a violated [Init] constraint.
 */
open class InitChecker(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>)
	: Init(args), CheckerConstraint {
	protected val actA = a.map { activityMap[it.value]!! }

	override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport {
		// minOf keeps the end at 0; on an empty trace lastIndex is -1, which gives the empty range
		// 0..-1.
		return existenceCheck(this, trace, interrupt, 1..1, 0..minOf(0, trace.lastIndex), actA)
	}

	override fun equals(other: Any?) = other is InitChecker && actA == other.actA
	override fun hashCode() = actA.hashCode()
}
