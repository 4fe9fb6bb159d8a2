/*
 * Succession is a Declare constraint over two activity sets, a and b, that counts both sets as
 * activations and targets. It is matched by a regular expression built from those sets, and
 * simplify() splits it into a Response and a Precedence over the same arguments.
 */
package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg

@Suppress("UNCHECKED_CAST")
open class Succession(override val args: List<Set<ConstraintArg<*>>>):Constraint {
    /**
     * Each name is wrapped in a one-element set, so Succession("A", "B") holds the args [{A},
     * {B}].
     */
    constructor(a: String, b: String): this(setOf(a), setOf(b))
    constructor(a: Set<String>, b: Set<String>): this(
        listOf(a.mapTo(HashSet()) { ConstraintArg.Activity(it) }, b.mapTo(HashSet()) { ConstraintArg.Activity(it) })
    )
    init {
        // This check runs before the a and b initializers below because Kotlin runs them in
        // declaration order, so args[0] and args[1] are known to exist when they are read.
        require(args.size == 2) { "Succession: must have 2 arguments" }
    }
    val a: Set<ConstraintArg.Activity> = args[0] as Set<ConstraintArg.Activity>
    val b: Set<ConstraintArg.Activity> = args[1] as Set<ConstraintArg.Activity>
    override val activations get() = a + b
    override val targets get() = a + b
    override fun doc() = "Combines `Response` and `Precedence`."
    /**
     * Splits into Response(a, b) and Precedence(a, b).
     */
    override fun simplify() = listOf(
        Response(args),
        Precedence(args)
    )
    override fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint = Succession(newArgs)
    /**
     * The expression matches repeated groups of an a followed later by a b, each group framed by
     * runs built from regexBranch(targets, true); it is built once, on first use.
     */
    override val regex by lazy {
        regexBranch(targets, true) +
            "*(" +
            regexBranch(a) + ".*" + regexBranch(b) +
            ")*" +
            regexBranch(targets, true) + '*'
    }
    override fun toString() = toPrettyString()
    /**
     * Sets compare by content, so the order of activities inside each branch does not affect
     * equality.
     */
    override fun equals(other: Any?) = other is Succession && args == other.args
    override fun hashCode() = args.hashCode()
}
