/*
 * Combines an AlternateResponse and an AlternatePrecedence over the same two activity lists,
 * printed as a succession.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

data class AlternateSuccession private constructor(
    override val a: AlternateResponse,
    override val b: AlternatePrecedence
) : LTGraphDoubleConstraintImpl<AlternateResponse, AlternatePrecedence>(a, b) {
    /**
     * acts1 is the response's activations and the precedence's targets.
     */
    constructor(acts1: List<Int>, acts2: List<Int>) : this(AlternateResponse(acts1, acts2), AlternatePrecedence(acts1, acts2))

    override fun toString(): String {
        return a.toString().replace("Response", "Succession")
            .replace("\\w+Acts=".toRegex(), "")
    }
}
