/*
 * Holds the activation results of one report, which can be concatenated, deduplicated and split
 * into validations and violations.
 */
package es.bellalia.citius.declare.checker.report

/**
 * Report containing the results of a trace validation
 */
data class CheckerReport(val items: List<ActivationReport>) {
    internal operator fun plus(other: CheckerReport) = CheckerReport(items + other.items)
    /**
     * Keeps first occurrences by data-class equality.
     */
    internal fun withoutDuplicates() = CheckerReport(items.distinct())
    val validations get() = items.asSequence().filter { it.isValidation() }
    val violations get() = items.asSequence().filter { !it.isValidation() }
}
