package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.NotRespondedExistence
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * A template checker defined by a pair of activity constraint
 * expressions.
 * [A] The set of activation expressions.
 * [B] The set of target expressions.
 */
open class NotRespondedExistenceChecker(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>): NotRespondedExistence(args), CheckerConstraint {

    /**
     * equals and hashCode use these lists, so element order and the activityMap codes decide
     * equality.
     */
    protected val actA: List<Int>
    protected val actB: List<Int>

    init {
        // The cast throws for a non-activity argument, and the !! throws for a name missing from
        // activityMap.
        actA = a.map { activityMap[it.value]!! }
        actB = b.map { activityMap[it.value]!! }
    }

    /**
     * Execute the checker for a given trace.
     *
     * @param trace An encoded execution trace.
     * @return A report instance.
     */
    override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport = doCheck(trace, interrupt, this, actA, actB)

    /** Two properties are the same if they have the same relation expressions. **/
    override fun equals(other: Any?): Boolean = other is NotRespondedExistenceChecker && actA == other.actA && actB == other.actB

    /**
     * Order sensitive hash code for the Property.
     *
     * @return The hash code.
     */
    override fun hashCode(): Int = actA.hashCode() * 31 + actB.hashCode()

    companion object {
        // The window 0..0 is a range holding only the value 0. NotCoExistenceChecker calls this in
        // both argument orders.
        fun doCheck(trace: CheckerTrace, interrupt: Interrupt, constr: CheckerConstraint, actA: List<Int>, actB: List<Int>): CheckerReport =
            RespondedExistenceChecker.doCheck(trace, interrupt, constr, actA, actB, 0..0)
    }
}
