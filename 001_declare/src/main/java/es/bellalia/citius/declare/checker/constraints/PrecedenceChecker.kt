package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.Precedence
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * This is the implementation of a ConstraintChecker, which allows to check
 * conformance of any execution trace related with the Precedence constraint.
 * Given a process p, the checker returns a response r so that:
 *
 * if (pp = Precedence(A, B))
 *      p gets satisfied concerning pp if
 *      f(B, j, trace) = true => exists i in trace s.t i < j and f(A, i, trace) = true
 *
 * else
 *      p gets violated concerning pp if
 *      exists i in trace s.t. f(B, i, trace) and not exists i in trace (i < j) s.t f(A, i, trace)
 *
 * Activations -> violations, except vacuous satisfactions (no b in the trace)
 * Conditions -> a, b indices : occurrence of a before occurrence of b
 * Time -> a, b timestamp : activation of a has occurred before activation of b
 *
 *
 * @param args Arguments of the constraint.
 * @param activityMap The activity map.
 */
open class PrecedenceChecker (args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>) :
        Precedence(args), CheckerConstraint {

    /**
     * Indices of A. In doCheck they are passed as the searched side, not the activating one.
     */
    protected val actA: List<Int> = this.a.map { activityMap[it.value]!! }
    protected val actB: List<Int> = this.b.map { activityMap[it.value]!! }

    /**
     * Shared through the companion so that other checkers can call it with their own lists.
     */
    companion object {
        /**
         * The lists are swapped relative to NotResponseChecker.doCheck: each B is the activation,
         * and an A is sought strictly before it. A B at index 3 searches 0..2, and a B at index 0
         * gets the empty range 0 until 0, so no A can precede it.
         */
        fun doCheck(trace: CheckerTrace, interrupt: Interrupt, constr: CheckerConstraint, actA: List<Int>, actB: List<Int>): CheckerReport =
             relationCheck(trace, interrupt, constr, actB, actA, { b ->
                 0 until b
             })
    }

    /**
     * Contract method from the [CheckerConstraint] interface
     * Checks the activation of the Precedence relation
     */
    override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport =
            doCheck(trace, interrupt, this, actA, actB)


    /**
     * Provides the check if the object is equal to the current object
     * Copied in every constraint
     */
    override fun equals(other: Any?) = other is PrecedenceChecker && this.actA == other.actA && this.actB == other.actB
    override fun hashCode() = this.actA.hashCode() * 31 + this.actB.hashCode()
}
