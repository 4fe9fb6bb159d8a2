/*
 * Checks a trace for existence by resolving the a-activity names to ids at construction and
 * passing them to existenceCheck with the count range n.value..Int.MAX_VALUE over every position.
 */
package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.Existence
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * Specialized (optimized) checker for violated [Existence] constraint.
 */
open class ExistenceChecker(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>)
	: Existence(args), CheckerConstraint {
	/**
	 * A name absent from activityMap throws NullPointerException here.
	 */
	protected val actA = a.map { activityMap[it.value]!! }

	override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport {
		return existenceCheck(this, trace, interrupt, n.value..Int.MAX_VALUE, 0..trace.lastIndex, actA)
	}

	/**
	 * n takes part in equality, so two checkers on the same activities with different n are not
	 * equal.
	 */
	override fun equals(other: Any?) = other is ExistenceChecker
		&& n.value == other.n.value && actA == other.actA

	override fun hashCode() = n.value * 31 + actA.hashCode()
}
