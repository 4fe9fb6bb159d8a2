package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.NotResponse
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * This is the implementation of a ConstraintChecker, which allows to check
 * conformance of any execution trace related with the NotResponse constraint.
 * Given a process p, the checker returns a response r so that:
 *
 * if (pp = NotResponse(A, B))
 *      p gets satisfied concerning pp if
 *      A > 0 iff not exists i in trace s.t. f(B, i, trace)
 *
 * else
 *      p gets violated concerning pp if
 *      A > 0 and exists i in trace s.t. f(B, i, trace)
 *
 * Activations -> violations, complete list
 * Conditions -> a, b indices : occurrences of a and occurrences of b
 * Time -> a, b timestamp : timestamp of a and timestamp of b
 *
 *
 * @param args Arguments of the constraint.
 * @param activityMap The activity map.
 */
open class NotResponseChecker (args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>) :
        NotResponse(args), CheckerConstraint {

    /**
     * Each name in a must be an Activity present in activityMap. Otherwise the cast or !! throws
     * while the checker is being built, not later during check.
     */
    protected val actA: List<Int> = this.a.map { activityMap[it.value]!! }
    protected val actB: List<Int> = this.b.map { activityMap[it.value]!! }

    companion object {
        /**
         * Kept in the companion so that NotSuccessionChecker can reuse it with its own lists. For
         * each A at index a, B is searched from a + 1 to the end. With lastIndex 4, an A at 1
         * searches 2..4, and an A at 4 gives IntRange(5, 4), which is empty.
         */
        fun doCheck(trace: CheckerTrace, interrupt: Interrupt, constr: CheckerConstraint, actA: List<Int>, actB: List<Int>): CheckerReport =
                relationCheck(trace, interrupt, constr, actA, actB, { a ->
                    IntRange(a + 1, trace.lastIndex)
                }, true)
    }

    /**
     * Contract method from the [CheckerConstraint] interface
     * Checks the activation of the NotResponse relation
     */
    override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport =
            doCheck(trace, interrupt, this, actA, actB)


    /**
     * Provides the check if the object is equal to the current object
     * Copied in every constraint
     */
    override fun equals(other: Any?) = other is NotResponseChecker && this.actA == other.actA && this.actB == other.actB
    /**
     * Built from the same two lists that equals compares, so equal checkers hash alike.
     */
    override fun hashCode() = this.actA.hashCode() * 31 + this.actB.hashCode()

}
