/*
 * Checks a trace for not-chain-response by resolving the a and b names to ids and passing them to
 * relationCheck through the companion doCheck, which can be called without an instance.
 */
package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.NotChainResponse
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * Specialized (optimized) checker for a violated [NotChainResponse] constraint.
 */
open class NotChainResponseChecker(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>)
	: NotChainResponse(args), CheckerConstraint {
	/**
	 * An unknown name throws NullPointerException at construction.
	 */
	protected val actA = a.map { activityMap[it.value]!! }
	protected val actB = b.map { activityMap[it.value]!! }

	override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport {
		return doCheck(trace, interrupt, this, actA, actB)
	}

	override fun equals(other: Any?) = other is NotChainResponseChecker
		&& actA == other.actA && actB == other.actB

	override fun hashCode() = actA.hashCode() * 31 + actB.hashCode()

	companion object {
		fun doCheck(
				trace: CheckerTrace, interrupt: Interrupt, constr: CheckerConstraint,
				actA: List<Int>, actB: List<Int>)
		= relationCheck(trace, interrupt, constr, actA, actB, { p -> p+1..p+1 }, true)
	}
}
