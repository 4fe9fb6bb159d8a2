/*
 * Checks co-existence by running RespondedExistenceChecker.doCheck twice, once from a to b and
 * once from b to a, each with the count range 1..Int.MAX_VALUE. relationDoubleCheck then joins the
 * two reports.
 */
package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.CoExistence
import es.bellalia.citius.declare.util.misc.Interrupt

open class CoExistenceChecker(args: List<Set<ConstraintArg<*>>>,
                              activityMap: Map<String, Int>
) : CoExistence(args), CheckerConstraint {

    protected val actA = a.map { activityMap[it.value]!! }
    protected val actB = b.map { activityMap[it.value]!! }

    /**
     * With mergeValidations = true, a direction whose items all have a non-null vacuous flag is
     * dropped and the other report is returned; an empty report also counts as such a direction.
     * If both directions qualify, reportB is returned; otherwise both reports are concatenated
     * without duplicates.
     */
    override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport = relationDoubleCheck(
            { RespondedExistenceChecker.doCheck(trace, interrupt, this, actA, actB, 1..Int.MAX_VALUE) },
            { RespondedExistenceChecker.doCheck(trace, interrupt, this, actB, actA, 1..Int.MAX_VALUE) },
            mergeValidations = true
    )

    override fun equals(other: Any?) = other is CoExistenceChecker && actA == other.actA && actB == other.actB

    override fun hashCode() = actA.hashCode() * 31 + actB.hashCode()

}
