/*
 * Checks the AtMostOne constraint by passing its activity indices, an allowed count range of 0..1
 * and a window over the whole trace to the shared existenceCheck helper. Equality and hashing use
 * only those indices.
 */
package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.AtMostOne
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * AtMostOne Checker.
 * @param[args] Constraint arguments.
 * @param[activityMap] The map used to convert activities names to ints.
 */
open class AtMostOneChecker(
	args: List<Set<ConstraintArg<*>>>,
	activityMap: Map<String, Int>
) : AtMostOne(args), CheckerConstraint {
	/**
	 * The !! makes construction throw a NullPointerException if an activity name is missing from
	 * activityMap.
	 */
	protected val actA: List<Int> = a.map { activityMap[it.value]!! }

	override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport {
		// The window 0..trace.lastIndex covers every position. For an empty trace lastIndex is -1,
		// so 0..-1 holds no index.
		return existenceCheck(this, trace, interrupt, 0..1, 0..trace.lastIndex, actA)
	}

	override fun equals(other: Any?): Boolean {
		return other is AtMostOneChecker && actA == other.actA
	}

	override fun hashCode(): Int {
		return actA.hashCode()
	}
}
