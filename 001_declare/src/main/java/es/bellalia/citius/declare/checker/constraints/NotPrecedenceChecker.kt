package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.NotPrecedence
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * A template checker defined by a pair of activity constraint
 * expressions.
 * [A] The set of activation expressions.
 * [B] The set of target expressions.
 */
open class NotPrecedenceChecker(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>): NotPrecedence(args), CheckerConstraint {

    /**
     * These codes drive equals and hashCode, so their order affects equality.
     */
    protected val actA: List<Int>
    protected val actB: List<Int>

    init {
        // Construction throws if an argument is not an activity or its name is absent from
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
    override fun equals(other: Any?): Boolean = other is NotPrecedenceChecker && actA == other.actA && actB == other.actB

    /**
     * Order sensitive hash code for the Property.
     *
     * @return The hash code.
     */
    override fun hashCode(): Int = actA.hashCode() * 31 + actB.hashCode()

    companion object {
        // actB is passed before actA, in reversed order. The window maps i to 0 until i. For i = 5
        // that is indices 0 to 4, excluding 5 itself.
        fun doCheck(trace: CheckerTrace, interrupt: Interrupt, constr: CheckerConstraint, actA: List<Int>, actB: List<Int>): CheckerReport = relationCheck(
            trace, interrupt, constr, actB, actA, { 0 until it }, true)
    }
}
