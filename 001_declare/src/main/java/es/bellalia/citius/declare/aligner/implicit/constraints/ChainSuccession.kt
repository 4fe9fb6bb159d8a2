/*
 * Pairs a ChainResponse with a ChainPrecedence built from the same two activity lists. The pair
 * requires a to be followed immediately by b, and b to be preceded immediately by a.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

data class ChainSuccession private constructor(
    override val a: ChainResponse,
    override val b: ChainPrecedence
): DoubleConstraintUnoptImplicit<ChainSuccession, ChainResponse, ChainPrecedence>(a, b) {
    /**
     * ChainPrecedence takes its target list first, so here a is its target and b its activation.
     */
    constructor(a: List<Int>, b: List<Int>) : this(ChainResponse(a, b), ChainPrecedence(a, b))

    override fun newWithConstraints(a: ChainResponse, b: ChainPrecedence): ChainSuccession =
        copy(a, b)
}
