/*
 * Counts how often the given activities occur inside a window of the trace and reports a single
 * violation or validation, depending on whether the total falls in the required range.
 */
@file:JvmName("CheckerExistenceConstraintsKt")

package es.bellalia.citius.declare.checker.constraints

import es.bellalia.citius.declare.checker.report.ActivationReport
import es.bellalia.citius.declare.checker.report.CheckerReport
import es.bellalia.citius.declare.checker.trace.CheckerTrace
import es.bellalia.citius.declare.util.misc.Interrupt
import es.bellalia.citius.declare.util.misc.intersect

/**
 * Example: requiredOccurrences 1..1 and activities whose counts are 2 and 1. The first step gives
 * 2, which exceeds the upper bound 1, so the second step gives Int.MAX_VALUE and the check reports
 * a violation.
 */
fun existenceCheck(constr: CheckerConstraint,
                   trace: CheckerTrace,
                   interrupt: Interrupt,
                   requiredOccurrences: IntRange,
                   traceRange: IntRange,
                   activities: List<Int>,
                   activationIndex: Int? = null
): CheckerReport {
    // Counting stops once the upper bound of the required occurrences has been exceeded
    val foundOccurrences = if (traceRange.isEmpty()) 0 else activities.fold(0) { acc, act ->
        interrupt.throwIfInterrupted()
        // The window is clipped to trace.indices, so a range that runs past the trace end counts
        // only real positions.
        if (acc <= requiredOccurrences.last) acc + trace.occurrenceCount(act, traceRange intersect trace.indices) else Int.MAX_VALUE
    }
    return if (foundOccurrences !in requiredOccurrences) CheckerReport(listOf(ActivationReport.violation(constr, activationIndex)))
    else CheckerReport(listOf(ActivationReport.validation(constr, activationIndex, false)))
}
