package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.NotChainSuccession
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * A template checker defined by a pair of activity constraint
 * expressions.
 * [A] The set of activation expressions.
 * [B] The set of target expressions.
 */
open class NotChainSuccessionChecker(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>): NotChainSuccession(args), CheckerConstraint {

    /**
     * equals and hashCode compare these code lists, so they depend on element order and on the
     * activityMap the checker was built with.
     */
    protected val actA: List<Int>
    protected val actB: List<Int>

    /**
     * Both results are merged with duplicates removed. Each side receives actA and actB in the
     * same order.
     */
    init {
        // Every argument must be an activity whose name is a key of activityMap. Otherwise the
        // cast or the !! throws during construction. The codes follow the iteration order of a.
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
        { NotChainResponseChecker.doCheck(trace, interrupt, this, actA, actB) },
        { NotChainPrecedenceChecker.doCheck(trace, interrupt, this, actA, actB) },
        mergeVacuousValidations = true, mergeValidations = false, removeDuplicates = true)

    /** Two properties are the same if they have the same relation expressions. **/
    override fun equals(other: Any?): Boolean = other is NotChainSuccessionChecker && actA == other.actA && actB == other.actB

    /**
     * Order sensitive hash code for the Property.
     *
     * @return The hash code.
     */
    override fun hashCode(): Int = actA.hashCode() * 31 + actB.hashCode()
}
