/*
 * Checks a succession relation by running the response check and the precedence check on the same
 * activity lists and combining their two reports. A side whose items are all vacuous is dropped,
 * so the other side stands alone.
 */
package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.Succession
import es.bellalia.citius.declare.util.misc.Interrupt

open class SuccessionChecker(
    args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>
) : Succession(args), CheckerConstraint {
    protected val actA: List<Int> = a.map { activityMap[it.value]!! }
    protected val actB: List<Int> = b.map { activityMap[it.value]!! }

    override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport {
        val reportA = ResponseChecker.doCheck(trace, interrupt, this, actA, actB)
        val reportB = PrecedenceChecker.doCheck(trace, interrupt, this, actA, actB)

        // Both reports merged, duplicates removed
        val getFullReport = { (reportA + reportB).withoutDuplicates() }

        // Violations carry a null vacuous flag, so any violation makes a side non-vacuous. An
        // empty report also counts as vacuous, because all is true on an empty list.
        val vacuousA = reportA.items.all { it.vacuous == true }
        val vacuousB = reportB.items.all { it.vacuous == true }
        return if (vacuousA) reportB
        else if (vacuousB) reportA
        else getFullReport()
    }

    override fun equals(other: Any?): Boolean {
        return (other as? SuccessionChecker)?.let { actA == other.actA && actB == other.actB } ?: false
    }

    override fun hashCode(): Int {
        return actA.hashCode() * 31 + actB.hashCode()
    }
}
