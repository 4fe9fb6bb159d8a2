/*
 * Checks a choice rule. The activities in a and b are resolved to activity indices in one list.
 * existenceCheck then counts their occurrences over the whole trace against the range
 * 1..Int.MAX_VALUE.
 */
package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.Choice
import es.bellalia.citius.declare.util.misc.Interrupt

open class ChoiceChecker(args: List<Set<ConstraintArg<*>>>,
                         activityMap: Map<String, Int>
) : Choice(args), CheckerConstraint {

    protected val actAorB = a.map { activityMap[it.value]!! } + b.map { activityMap[it.value]!! }

    override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport =
            existenceCheck(this, trace, interrupt, 1..Int.MAX_VALUE, 0..trace.lastIndex, actAorB)

    /**
     * Equality uses only the joined list, so order counts: a=[1], b=[2] differs from a=[2], b=[1].
     */
    override fun equals(other: Any?) = other is ChoiceChecker && actAorB == other.actAorB

    override fun hashCode() = actAorB.hashCode()

}
