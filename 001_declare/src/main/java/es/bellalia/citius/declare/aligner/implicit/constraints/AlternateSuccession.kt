/*
 * Joins an AlternateResponse and an AlternatePrecedence built from the same activity lists into
 * one double constraint; newWithConstraints rebuilds it from updated halves through copy.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

// Precedence + Response
data class AlternateSuccession private constructor(
    override val a: AlternateResponse,
    override val b: AlternatePrecedence,
) : DoubleConstraintUnoptImplicit<AlternateSuccession, AlternateResponse, AlternatePrecedence>(a, b) {

    constructor(a: List<Int>, b: List<Int>) : this(
        AlternateResponse(a, b),
        AlternatePrecedence(a, b),
    )

    override fun newWithConstraints(
        a: AlternateResponse,
        b: AlternatePrecedence,
    ) = copy(a, b)
}
