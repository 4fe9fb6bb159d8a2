/*
 * Pairs a ChainResponse and a ChainPrecedence built from the same two activity lists into one
 * double constraint, and renders itself through the response half.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

data class ChainSuccession private constructor(
        override val a: ChainResponse,
        override val b: ChainPrecedence
) : LTGraphDoubleConstraintImpl<ChainResponse, ChainPrecedence>(
        a,
        b
) {
    constructor(acts1: List<Int>, acts2: List<Int>) : this(
            ChainResponse(acts1, acts2),
            ChainPrecedence(acts1, acts2)
    )

    override fun toString(): String{
        // Renames the response text, then removes every label of word characters followed by
        // Acts=, leaving only the list values.
        return a.toString().replace("Response", "Succession").replace("\\w+Acts=".toRegex(),"")
    }
}
