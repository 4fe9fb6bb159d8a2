/*
 * Checks ChainResponse through relationCheck, pairing each index with the position right after it.
 * Names are resolved to indices once at construction, and the companion doCheck can be reused with
 * other index lists.
 */
package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.ChainResponse
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * ChainResponse Checker
 * @param[args] Constraint arguments.
 * @param[activityMap] The map used to convert activities names to ints.
*/
open class ChainResponseChecker(
	args: List<Set<ConstraintArg<*>>>,
	activityMap: Map<String, Int>
) : ChainResponse(args), CheckerConstraint {

	protected val actA: List<Int> = a.map { activityMap[it.value]!! }
	protected val actB: List<Int> = b.map { activityMap[it.value]!! }

	/**
	 * Reusable function for performing a ChainResponse checking.
	 * @see [ChainResponse]
	 */
	companion object {
		fun doCheck(
			trace: CheckerTrace,
			interrupt: Interrupt,
			constr: CheckerConstraint,
			actA: List<Int>,
			actB: List<Int>
		): CheckerReport {
			return relationCheck(
				trace, interrupt, constr, actA, actB, {
					// The closed range i+1..i+1 holds exactly i+1. For example, index 5 maps to 6,
					// and trace.lastIndex maps one past the end.
					it + 1..it + 1
				}
			)
		}
	}

	/**
	 * The return type is inferred from doCheck as CheckerReport.
	 */
	override fun check(trace: CheckerTrace, interrupt: Interrupt) = doCheck(trace, interrupt, this, actA, actB)

	override fun equals(other: Any?) = other is ChainResponseChecker &&
			actA == other.actA && actB == other.actB

	override fun hashCode(): Int {
		var result = actA.hashCode()
		result = 31 * result + actB.hashCode()
		return result
	}
}
