package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

/**
 *  Succession.
 *
 *  A response and a precedence over the same activities.
 *
 * @param[acts1] Activation activities
 * @param[acts2] Target activities
 */
data class Succession private constructor(
    override val a: Response,
    override val b: Precedence
): LTGraphDoubleConstraintImpl<Response, Precedence>(a, b) {

    /**
     * @see Succession
     */
    constructor(acts1: List<Int>, acts2: List<Int>): this(Response(acts1, acts2), Precedence(acts1, acts2))

    /**
     * Reuses the Response text with the field labels stripped. For example,
     * "Response(activationActs=[1], targetActs=[2])" becomes "Succession([1], [2])".
     */
    override fun toString() = a.toString().replace("Response", "Succession").replace("\\w+Acts=".toRegex(), "")

}
