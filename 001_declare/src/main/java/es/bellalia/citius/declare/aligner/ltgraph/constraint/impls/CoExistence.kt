package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

/**
 * A coexistence constraint is a shortcut of a responded existence constraint
 * where the target of the first is the activation of the second and vice-versa.
 *
 *
 * @see RespondedExistence
 */

data class CoExistence private constructor(
        override val a: RespondedExistence,
        override val b: RespondedExistence
) : LTGraphDoubleConstraintImpl< RespondedExistence, RespondedExistence >(
        a,
        b
) {
    /**
     * The second half swaps the lists, so each list acts as the other's target.
     */
    constructor(acts1: List<Int>, acts2: List<Int>) : this(
            RespondedExistence(acts1, acts2),
            RespondedExistence(acts2, acts1)
    )

    override fun toString(): String{
        // Text comes from the first half only.
        return a.toString().replace("RespondedExistence", "CoExistence").replace("\\w+Acts=".toRegex(),"")
    }
}
