/*
 * Checks an exactly rule: existenceCheck must count exactly n.value occurrences of the activities
 * in a over positions 0..trace.lastIndex, so n = 3 gives the count range 3..3.
 */
package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.Exactly
import es.bellalia.citius.declare.util.misc.Interrupt

open class ExactlyChecker(args: List<Set<ConstraintArg<*>>>,
                          activityMap: Map<String, Int>
) : Exactly(args), CheckerConstraint {

    protected val actA = a.map { activityMap[it.value]!! }

    override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport =
            existenceCheck(this, trace, interrupt, n.value..n.value, 0..trace.lastIndex, actA)

    /**
     * Equality and hashCode both use n.value and actA, so checkers that are equal also hash alike.
     */
    override fun equals(other: Any?) =
            other is ExactlyChecker && n.value == other.n.value && actA == other.actA

    override fun hashCode() = n.value * 31 + actA.hashCode()

}
