package es.bellalia.citius.declare.aligner.implicit.constraints

/** Represents an implicit Succession constraint, combining a [Response] and a [Precedence]. */
data class Succession private constructor(override val a: Response, override val b: Precedence) :
    DoubleConstraintUnoptImplicit<Succession, Response, Precedence>(a, b) {
    /**
     * The argument order flips between the halves: a is the Response activation and the Precedence
     * target.
     */
    constructor(a: List<Int>, b: List<Int>)
            : this(Response(a, b), Precedence(a, b))

    /**
     * Rebuilds from updated halves.
     */
    override fun newWithConstraints(a: Response, b: Precedence) =
        this.copy(a = a, b = b)
}
