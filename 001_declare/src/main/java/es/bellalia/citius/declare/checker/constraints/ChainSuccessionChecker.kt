/*
 * Checks a chain succession constraint on a trace, after resolving the constraint's a and b
 * activity names to integer ids once at construction. It passes those ids to the chain response
 * and chain precedence checks, and relationDoubleCheck merges the two reports. Equality and
 * hashing rely only on the resolved id lists.
 */
package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.constraints.ChainSuccession
import es.bellalia.citius.declare.util.misc.Interrupt

open class ChainSuccessionChecker(args: List<Set<ConstraintArg<*>>>, activityMap: Map<String, Int>) : ChainSuccession(args), CheckerConstraint {

    /**
     * The !! throws NullPointerException when an argument value is missing from activityMap, so
     * the map must hold every activity named by the constraint.
     */
    protected val actA = a.map { arg -> activityMap[arg.value]!! }
    protected val actB = b.map { arg -> activityMap[arg.value]!! }

    // A chain succession holds when both the chain response and the chain precedence hold
    override fun check(trace: CheckerTrace, interrupt: Interrupt): CheckerReport =
            relationDoubleCheck(
                    mergeVacuousValidations = true,
                    mergeValidations = false,
                    removeDuplicates = true,
                    rule1Check = { ChainResponseChecker.doCheck(trace, interrupt, this, actA, actB) },
                    rule2Check = { ChainPrecedenceChecker.doCheck(trace, interrupt, this, actA, actB) }
            )

    /**
     * The is-test also accepts subclasses, and args are never compared: two checkers whose names
     * map to the same id lists count as equal.
     */
    override fun equals(other: Any?) =
            other is ChainSuccessionChecker
                    && actA == other.actA
                    && actB == other.actB

    /**
     * Combines the same two fields as equals, so equal checkers always hash alike.
     */
    override fun hashCode() = actA.hashCode() * 31 + actB.hashCode()

}
