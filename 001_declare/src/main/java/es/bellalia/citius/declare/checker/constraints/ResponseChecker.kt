/*
 * Checks a response relation on a trace by resolving argument names to activity indexes and
 * handing them to the shared relation check, with a search range that starts after each
 * activation. The companion function lets other checkers reuse this search.
 */
package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.Response
import es.bellalia.citius.declare.util.misc.Interrupt

open class ResponseChecker(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>) : Response(args), CheckerConstraint {
    /**
     * A name missing from activityMap throws NullPointerException at construction.
     */
    protected val actA: List<Int> = a.map { activityMap[it.value]!! }
    protected val actB: List<Int> = b.map { activityMap[it.value]!! }

    override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport {
        return doCheck(trace, interrupt, this, actA, actB)
    }

    override fun equals(other: Any?): Boolean {
        return (other as? ResponseChecker)?.let { actA == other.actA && actB == other.actB } ?: false
    }

    override fun hashCode(): Int {
        return actA.hashCode() * 31 + actB.hashCode()
    }

    companion object {
        fun doCheck(
            trace: CheckerTrace, interrupt: Interrupt, constr: CheckerConstraint, actA: List<Int>, actB: List<Int>
        ) = relationCheck(trace, interrupt, constr, actA, actB, { a -> a.inc() .. trace.lastIndex })
    }
}
