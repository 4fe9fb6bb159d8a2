/*
 * Checks an end rule: existenceCheck must count exactly one occurrence of an activity in a at the
 * last position of the trace.
 */
package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.End
import es.bellalia.citius.declare.util.misc.Interrupt

open class EndChecker(args: List<Set<ConstraintArg<*>>>,
                      activityMap: Map<String, Int>
) : End(args), CheckerConstraint {

    protected val actA = a.map { activityMap[it.value]!! }

    /**
     * Math.max keeps the range start at 0: a 5-event trace gives 4..4, and an empty trace gives
     * the empty range 0..-1 instead of -1..-1.
     */
    override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport =
            existenceCheck(this, trace, interrupt, 1..1, Math.max(0, trace.lastIndex)..trace.lastIndex, actA)

    override fun equals(other: Any?) = other is EndChecker && actA == other.actA

    override fun hashCode() = actA.hashCode()

}
