package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.Participation
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * This is the implementation of a ConstraintChecker, which allows to check
 * conformance of any execution trace related with the Participation constraint.
 * Given a process p, the checker returns a response r so that:
 *
 * if (pp = Participation(A))
 *      p gets satisfied concerning pp if
 *      A_occ > 0
 *
 * else
 *      p gets violated concerning pp if
 *      A_occ = 0
 *
 * Activations -> violations, complete list
 * Conditions -> a: indices of the occurrences, explanation
 * Time -> a: timestamps of the occurrences, context
 *
 *
 * @param args Arguments of the constraint.
 * @param activityMap The activity map.
 */
open class ParticipationChecker (args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>) :
        Participation(args), CheckerConstraint {

    /**
     * Every activity in a must be in activityMap, or construction throws. check counts occurrences
     * of these indices over 0..lastIndex and needs at least one, with Int.MAX_VALUE standing as an
     * open upper bound.
     */
    protected val actA: List<Int> = this.a.map { activityMap[it.value]!! }

    /**
     * Contract method from the [CheckerConstraint] interface
     * Checks the activation of the Participation relation
     */
    override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport =
            existenceCheck(this, trace, interrupt, IntRange(1, Int.MAX_VALUE), IntRange(0, trace.lastIndex), actA)


    /**
     * Provides the check if the object is equal to the current object
     * Copied in every constraint
     */
    override fun equals(other: Any?) = other is ParticipationChecker && this.actA == other.actA
    /**
     * Matches equals, which compares only actA.
     */
    override fun hashCode() = this.actA.hashCode()

}
