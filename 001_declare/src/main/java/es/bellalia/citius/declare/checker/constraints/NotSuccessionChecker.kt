package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.NotSuccession
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * This is the implementation of a ConstraintChecker, which allows to check
 * conformance of any execution trace related with the NotSuccession constraint.
 * Given a process p, the checker returns a response r so that:
 *
 * if (pp = NotSuccession(A, B))
 *      p gets satisfied concerning pp if
 *      A > 0 and not exists i in trace s.t. f(B, i, trace)
 *
 * else
 *      p gets violated concerning pp if
 *      A > 0 iff exists i in trace s.t. f(B, i, trace)
 *
 * Activations -> violations, complete list
 * Conditions -> a, b indices : occurrences of a and occurrences of b
 * Time -> a, b timestamp : timestamp of a and timestamp of b
 *
 *
 * @param args Arguments of the constraint.
 * @param activityMap The activity map.
 */
open class NotSuccessionChecker (args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>) :
        NotSuccession(args), CheckerConstraint {

    /**
     * Built exactly as in NotResponseChecker and NotPrecedenceChecker, so both halves of check
     * receive the same activity indices. An unknown activity or a non-Activity argument throws
     * here.
     */
    protected val actA: List<Int> = this.a.map { activityMap[it.value]!! }
    protected val actB: List<Int> = this.b.map { activityMap[it.value]!! }

    /**
     * Contract method from the [CheckerConstraint] interface
     * Checks the activation of the NotSuccession relation
     * NotSuccession basically checks NotPrecedence and NotResponse in double check mode
     * If one of them is vacuous, it just returns the other one
     */
    override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport =
            relationDoubleCheck({ NotResponseChecker.doCheck(trace, interrupt, this, actA, actB) },
                    { NotPrecedenceChecker.doCheck(trace, interrupt, this, actA, actB) })

    /**
     * Provides the check if the object is equal to the current object
     * Copied in every constraint
     */
    override fun equals(other: Any?) = other is NotSuccessionChecker && this.actA == other.actA && this.actB == other.actB
    /**
     * Uses only actA and actB, matching equals. A NotResponseChecker with the same lists yields
     * the same hash, but the two are not equal because equals requires a NotSuccessionChecker.
     */
    override fun hashCode() = this.actA.hashCode() * 31 + this.actB.hashCode()
}
