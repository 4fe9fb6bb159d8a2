/*
 * Represents a constraint made of two RespondedExistence parts, one for each direction between the
 * same two integer lists.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

data class CoExistence private constructor(
        override val a: RespondedExistence,
        override val b: RespondedExistence) : DoubleConstraintUnoptImplicit<CoExistence, RespondedExistence, RespondedExistence>(a, b) {

    /**
     * Builds the pair from raw lists: the first part takes (a, b) and the second the mirrored (b,
     * a).
     */
    constructor(a: List<Int>, b: List<Int>) : this(RespondedExistence(a, b), RespondedExistence(b, a))

    override fun newWithConstraints(firstConstraint: RespondedExistence, secondConstraint: RespondedExistence): CoExistence {
        // The data class copy swaps in both parts directly, bypassing the list constructor.
        return copy(a = firstConstraint, b = secondConstraint)
    }

}
