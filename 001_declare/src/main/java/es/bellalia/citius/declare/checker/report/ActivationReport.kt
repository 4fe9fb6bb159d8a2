/*
 * Records the outcome of one activation. A null vacuous flag marks a violation and a non-null one
 * a validation, and the private constructor leaves only the two factories to set it.
 */
package es.bellalia.citius.declare.checker.report

import es.bellalia.citius.declare.checker.constraints.CheckerConstraint

/**
 * Data class used to indicate the result of the execution of a check operation
 */
data class ActivationReport private constructor(val constraint: CheckerConstraint, val activationIndex: Int?, val vacuous: Boolean?) {
    fun isValidation() = vacuous != null

    /**
     * Only a vacuous validation gets the suffix.
     */
    override fun toString() = "${if (isValidation()) "Validation" else "Violation"} of $constraint at $activationIndex" + if (vacuous == true) " (vacuous)" else ""

    companion object {
        fun validation(constraint: CheckerConstraint, activationIndex: Int?, vacuous: Boolean) =
            ActivationReport(constraint, activationIndex, vacuous)

        fun violation(constraint: CheckerConstraint, activationIndex: Int?) =
            ActivationReport(constraint, activationIndex, null)
    }
}
