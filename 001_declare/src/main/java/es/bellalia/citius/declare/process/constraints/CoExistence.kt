/*
 * Declares that a and b either both occur, in any order, or neither does. For a = {A}, b = {B} the
 * regex is [^AB]*(([A].*[B].*)|([B].*[A].*))?: CAB matches through the first branch, while a lone
 * A leaves the optional group unused and the A unmatched. simplify rewrites it as two
 * RespondedExistence constraints, one for each direction.
 */
package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.ConstraintArg.Activity

open class CoExistence(final override val args: List<Set<ConstraintArg<*>>>): Constraint {
    constructor(a: String, b: String): this(setOf(a), setOf(b))
    constructor(a: Set<String>, b: Set<String>): this(
            listOf(a.mapTo(HashSet(a.size), ::Activity), b.mapTo(HashSet(b.size), ::Activity)))

    init {
        require(args.size == 2) { "CoExistence: must have 2 arguments" }
    }

    @Suppress("UNCHECKED_CAST")
    val a: Set<ConstraintArg.Activity> = args[0] as Set<ConstraintArg.Activity>

    @Suppress("UNCHECKED_CAST")
    val b: Set<ConstraintArg.Activity> = args[1] as Set<ConstraintArg.Activity>

    override val activations: Set<ConstraintArg.Activity> get() = a + b
    override val targets: Set<ConstraintArg.Activity> get() = a + b

    /**
     * args.reversed() swaps the two sets, giving the b-to-a direction.
     */
    override fun simplify(): List<Constraint> = listOf(RespondedExistence(args), RespondedExistence(args.reversed()))

    // Either none occurs, or both occur in any order.
    override val regex: String by lazy {
        "${regexBranch(a + b, negated = true)}*" +
        "((${regexBranch(a)}.*${regexBranch(b)}.*)|(${regexBranch(b)}.*${regexBranch(a)}.*))?"
    }

    override fun doc(): String =
        "If `${a.singleOrNull() ?: a}` occurs, `${b.singleOrNull() ?: b}` also occurs, and vice versa."

    override fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint = CoExistence(newArgs)

    override fun toString(): String = toPrettyString()

    /**
     * equals and hashCode both use only args, so they stay consistent in hashed sets of
     * constraints.
     */
    override fun equals(other: Any?): Boolean = other is CoExistence && args == other.args

    override fun hashCode(): Int = args.hashCode()
}
