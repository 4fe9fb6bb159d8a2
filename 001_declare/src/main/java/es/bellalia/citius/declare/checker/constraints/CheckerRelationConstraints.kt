package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.ActivationReport
import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.util.misc.Interrupt

import kotlin.ranges.IntRange

/**
 * Check a relation constraint by check for each occurrence of each activation activity whether all occurrences of the target activity
 * fulfil the positional requirements of the rule ('after', 'before', 'between(first occurrence)', 'between(last occurrence)', 'immediately').<br></br>
 * The satisfactory/violating traces of the activation activity for each target and activation activity are summed up
 * and the resulting trace report is returned.
 *
 * If no targeted activated occurrence is found the constraint is vacuously satisfied (but not activated).
 */
internal fun relationCheck(
        trace: CheckerTrace, interrupt: Interrupt, constr: CheckerConstraint,
        activationActs: List<Int>,
        targetActs: List<Int>,
        targetRangeFromActivation: (Int) -> IntRange,
        notTarget: Boolean = false): CheckerReport {

    // Starts equal to emptyReport so the check below can tell whether any activation occurrence
    // added an item.
    val emptyReport = CheckerReport(emptyList())
    var report = emptyReport

    // Each occurrence of each activation activity is checked on its own. With notTarget the target
    // count in the derived range must be 0, otherwise at least 1.
    activationActs.forEach { activationAct ->
        trace.occurrences(activationAct).forEach { activationActIndex ->
            report += existenceCheck(
                    constr, trace, interrupt,
                    if (notTarget) 0..0 else 1..Int.MAX_VALUE,
                    targetRangeFromActivation(activationActIndex),
                    targetActs, activationActIndex)
        }
    }

    //If no activation -> Vacuous validation
    if (report == emptyReport)
        // Vacuous validation carries no occurrence (null), since nothing activated the rule.
        report = CheckerReport(listOf(ActivationReport.validation(constr, null, vacuous = true)))

    return report
}


/**
 * Apply relationCheck checks for two rules between the same two activities
 * and join the rule reports through three strategies:
 * - Get the full report that leaves all the activation/validation notations of both rules
 * - If one of the rules is validated vacuously (activation notation for a validation reason) and the other rule is activated, it returns the activated rule report
 * - If both rules are validated vacuously it returns one of the rule reports (arbitrary)
 *
 * @param mergeVacuousValidations Merge the report omitting vacuous validations
 * @param mergeValidations Merge the report also omitting validations (activations are preserved if exists)
 * @param removeDuplicates If the (activation/validation by same constraint and occurrence are kept in the report once
 */
internal inline fun relationDoubleCheck(
        rule1Check: () -> CheckerReport,
        rule2Check: () -> CheckerReport,
        mergeVacuousValidations: Boolean = true,
        mergeValidations: Boolean = false,
        removeDuplicates: Boolean = true
): CheckerReport {

    // Both rules are always evaluated, rule1 first, even when one report is later discarded.
    val reportA = rule1Check()
    val reportB = rule2Check()

    // Lambda, so concatenation and duplicate removal only run when the full report is returned.
    val getFullReport = {
        var fullReport = reportA + reportB
        if (removeDuplicates)
            fullReport = fullReport.withoutDuplicates()
        fullReport
    }

    return if (mergeVacuousValidations) {
        // With mergeValidations, any validation counts (vacuous is non-null), not just vacuous
        // ones. all() on an empty report is true, so an empty report counts as vacuous.
        val vacuousA = reportA.items.all { if (mergeValidations) it.vacuous != null else it.vacuous == true }
        val vacuousB = reportB.items.all { if (mergeValidations) it.vacuous != null else it.vacuous == true }
        when {
            // Checked before vacuousB, so when both are vacuous reportB is the one returned.
            vacuousA -> reportB
            vacuousB -> reportA
            else -> getFullReport()
        }
    } else getFullReport()

}
