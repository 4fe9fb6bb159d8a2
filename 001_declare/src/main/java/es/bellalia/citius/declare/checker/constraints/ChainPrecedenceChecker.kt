/*
 * Checks ChainPrecedence by resolving activity names to indices once, then sending them with a
 * one-step backward window to relationCheck. The companion doCheck holds that logic so other
 * checkers can call it with their own index lists.
 */
package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.ChainPrecedence
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * ChainPrecedence Checker.
 * @param[args] Constraint arguments.
 * @param[activityMap] The map used to convert activities names to ints.
 */
open class ChainPrecedenceChecker(
	args: List<Set<ConstraintArg<*>>>,
	activityMap: Map<String, Int>
) : ChainPrecedence(args), CheckerConstraint {

	/**
	 * The !! throws a NullPointerException at construction when an activity name has no index in
	 * activityMap.
	 */
	protected val actA: List<Int> = a.map { activityMap[it.value]!! }
	protected val actB: List<Int> = b.map { activityMap[it.value]!! }

	/**
	 * Reusable function for performing a ChainPrecedence checking.
	 * @see [ChainPrecedence]
	 */
	companion object {
		/**
		 * Passes actB in the slot where ChainResponse passes actA, so the roles are mirrored while
		 * the same relationCheck helper is reused.
		 */
		fun doCheck(
			trace: CheckerTrace,
			interrupt: Interrupt,
			constr: CheckerConstraint,
			actA: List<Int>,
			actB: List<Int>
		): CheckerReport = relationCheck(
			trace, interrupt, constr, actB, actA, {
				// Index i becomes the half-open range i-1 until i, which holds only i-1. For
				// example, 5 gives 4, and 0 gives -1.
				it - 1 until it
			}
		)
	}

	override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport
			 = doCheck(trace, interrupt, this, actA, actB)

	/**
	 * Because of the is check, a subclass instance with equal index lists also compares equal.
	 */
	override fun equals(other: Any?) = other is ChainPrecedenceChecker &&
			actA == other.actA && actB == other.actB

	/**
	 * Combines both lists with multiplier 31 so that swapping actA and actB usually changes the
	 * hash.
	 */
	override fun hashCode(): Int {
		var result = actA.hashCode()
		result = 31 * result + actB.hashCode()
		return result
	}
}
