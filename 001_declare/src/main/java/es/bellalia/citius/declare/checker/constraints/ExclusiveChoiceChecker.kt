/*
 * Checks a trace against an exclusive choice by first looking for any a-activity anywhere in it,
 * then delegating to existenceCheck over the b-activities with a count range chosen by that
 * result.
 */
package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.ExclusiveChoice
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * Specialized (optimized) checker for a violated [ExclusiveChoice] constraint:
 * a.. both a-activities and b-activities occur; b.. neither a nor b-activities occur.
 */
open class ExclusiveChoiceChecker(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>)
	: ExclusiveChoice(args), CheckerConstraint {
	/**
	 * Names resolve to ids once here; a name missing from activityMap throws NullPointerException
	 * at construction, and the same holds for actB.
	 */
	protected val actA = a.map { activityMap[it.value]!! }
	protected val actB = b.map { activityMap[it.value]!! }

	override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport {
		val foundA = actA.any { trace.occurrenceCount(it, 0..trace.lastIndex) > 0 }
		if (foundA)
			// If an a-activity is found, b gets the range 0..0; if none is found, as on an empty
			// trace, b gets 1..Int.MAX_VALUE.
			return existenceCheck(this, trace, interrupt, 0..0, 0..trace.lastIndex, actB)
		else
			return existenceCheck(this, trace, interrupt, 1..Int.MAX_VALUE, 0..trace.lastIndex, actB)
	}

	override fun equals(other: Any?) = other is ExclusiveChoiceChecker
		&& actA == other.actA && actB == other.actB

	override fun hashCode() = actA.hashCode() * 31 + actB.hashCode()
}
