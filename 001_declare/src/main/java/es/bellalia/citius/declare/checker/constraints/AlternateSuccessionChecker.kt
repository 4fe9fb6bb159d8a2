package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.AlternateSuccession
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * AlternateSuccession Checker.
 * It makes internally use of two other checkers : AlternateResponse and AlternatePrecedence.
 * AlternateSuccessionChecker is satisfied if both `AlternateResponseChecker` and `AlternatePrecedenceChecker` are satisfied
 * (except for corner cases).
 * @param[args] Constraint arguments.
 * @param[activityMap] The map used to convert activities names to ints.
 */
open class AlternateSuccessionChecker(
	args: List<Set<ConstraintArg<*>>>,
	activityMap: Map<String, Int>
) : AlternateSuccession(args), CheckerConstraint {
	//Activity names are resolved once to their indices in [activityMap]
	protected val actA: List<Int> = a.map { activityMap[it.value]!! }
	/**
	 * The !! throws if an activity name is missing from activityMap, and the cast fails for
	 * non-activity arguments, so a bad argument stops construction rather than checking.
	 */
	protected val actB: List<Int> = b.map { activityMap[it.value]!! }

	override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport {
		//A vacuous side yields the other side's report, otherwise both are merged
		return relationDoubleCheck(
			mergeVacuousValidations = true,
			mergeValidations = false,
			removeDuplicates = true,
			rule1Check = { AlternateResponseChecker.doCheck(trace, interrupt, this, actA, actB) }, //A is responded
			rule2Check = { AlternatePrecedenceChecker.doCheck(trace, interrupt, this, actA, actB) } //B is activator
		)
	}

	/**
	 * Equality uses only the resolved indices, and their order matters: swapping A and B gives an
	 * unequal checker.
	 */
	override fun equals(other: Any?) = other is AlternateSuccessionChecker &&
			actA == other.actA && actB == other.actB

	override fun hashCode(): Int {
		// Combines both lists in the same order that equals compares them, so equal checkers hash
		// alike.
		var result = actA.hashCode()
		result = 31 * result + actB.hashCode()
		return result
	}
}
