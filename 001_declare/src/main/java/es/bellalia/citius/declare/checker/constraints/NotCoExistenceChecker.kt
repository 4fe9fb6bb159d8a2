package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.NotCoExistence
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * A template checker defined by a pair of activity constraint
 * expressions.
 * [A] The set of activation expressions.
 * [B] The set of target expressions.
 */
open class NotCoExistenceChecker(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>): NotCoExistence(args), CheckerConstraint {

    /**
     * List equality is order-sensitive, so checkers whose codes come out in a different order
     * compare unequal.
     */
    protected val actA: List<Int>
    protected val actB: List<Int>

    /**
     * check runs NotRespondedExistenceChecker twice, the second time with actA and actB swapped,
     * so each side is checked as the first argument.
     */
    init {
        // A non-activity argument fails the cast, and a name missing from activityMap fails the
        // !!, so construction throws.
        actA = a.map { activityMap[it.value]!! }
        actB = b.map { activityMap[it.value]!! }
    }

    /**
     * Execute the checker for a given trace.
     *
     * @param trace An encoded execution trace.
     * @return A report instance.
     */
    override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport = relationDoubleCheck(
        { NotRespondedExistenceChecker.doCheck(trace, interrupt, this, actA, actB) },
        { NotRespondedExistenceChecker.doCheck(trace, interrupt, this, actB, actA) },
        mergeVacuousValidations = true, mergeValidations = false, removeDuplicates = true)

    /** Two properties are the same if they have the same relation expressions. **/
    override fun equals(other: Any?): Boolean = other is NotCoExistenceChecker && actA == other.actA && actB == other.actB

    /**
     * Order sensitive hash code for the Property.
     *
     * @return The hash code.
     */
    override fun hashCode(): Int = actA.hashCode() * 31 + actB.hashCode()
}
