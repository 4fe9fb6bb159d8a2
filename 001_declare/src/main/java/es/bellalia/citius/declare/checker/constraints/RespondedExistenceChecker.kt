package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.ActivationReport
import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.RespondedExistence
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * This is the implementation of a ConstraintChecker, which allows to check
 * conformance of any execution trace related with the RespondedExistence constraint.
 * Given a process p, the checker returns a response r so that:
 *
 * if (pp = RespondedExistence(A, B))
 *      p gets satisfied concerning pp if
 *      A_occurrence > 0 => B_occurrence > 0
 *
 * else
 *      p gets violated concerning pp if
 *      A_occurrence > 0 and B_occurrence = 0
 *
 * Activations -> violations, except vacuous satisfactions
 * Conditions -> a, b indices: occurrences of activation and target
 * Time -> a, b timestamp: timestamp of activation and timestamp of target
 *
 *
 * @param args Arguments of the constraint.
 * @param activityMap The activity map.
 */
open class RespondedExistenceChecker (args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>) :
        RespondedExistence(args), CheckerConstraint {

    /**
     * An unknown activity name or a non-Activity argument throws here, at construction.
     */
    protected val actA: List<Int> = this.a.map { activityMap[it.value]!! }
    protected val actB: List<Int> = this.b.map { activityMap[it.value]!! }

    /**
     * Shared through the companion, with the required B count left to the caller. check passes
     * 1..Int.MAX_VALUE, meaning at least once.
     */
    companion object {
        /**
         * Activation depends on any A anywhere in the trace, not on its position.
         */
        fun doCheck(trace: CheckerTrace, interrupt: Interrupt, constr: CheckerConstraint, actA: List<Int>, actB: List<Int>, requiredOccurrences: IntRange): CheckerReport =
                if (actA.any { trace.occurrenceCount(it, IntRange(0, trace.lastIndex)) > 0 }) {
                    // B is counted over the whole trace, so B may appear before or after A.
                    existenceCheck(constr, trace, interrupt, requiredOccurrences, IntRange(0, trace.lastIndex), actB)
                } else {
                    // No A occurs at all, so the result is a single vacuous validation with no
                    // activation entry.
                    CheckerReport(listOf(ActivationReport.validation(constr, null, vacuous = true)))
                }
    }

    /**
     * Contract method from the [CheckerConstraint] interface
     * Checks the activation of the RespondedExistence relation
     */
    override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport =
            doCheck(trace, interrupt, this, actA, actB, IntRange(1, Int.MAX_VALUE))

    /**
     * Provides the check if the object is equal to the current object
     * Copied in every constraint
     */
    override fun equals(other: Any?) = other is RespondedExistenceChecker && this.actA == other.actA && this.actB == other.actB
    override fun hashCode() = this.actA.hashCode() * 31 + this.actB.hashCode()

}
