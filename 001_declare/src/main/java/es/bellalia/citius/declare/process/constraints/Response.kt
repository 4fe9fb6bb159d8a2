/*
 * Models a two-argument ordering constraint in which `a` activities are the activations and `b`
 * activities are the targets. Constructors turn names into Activity sets, and init checks that
 * there are exactly two of them. The regex is assembled once, on first access, from regexBranch
 * fragments. doc phrases the rule in words, and copy rebuilds the same constraint type from
 * replacement arguments.
 */
package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.ConstraintArg.Activity

open class Response(final override val args: List<Set<ConstraintArg<*>>>): Constraint {
    constructor(a: String, b: String): this(setOf(a), setOf(b))
    constructor(a: Set<String>, b: Set<String>): this(
            listOf(a.mapTo(HashSet(a.size), ::Activity), b.mapTo(HashSet(b.size), ::Activity)))

    init {
        require(args.size == 2) { "Response: must have 2 arguments" }
    }

    @Suppress("UNCHECKED_CAST")
    val a: Set<ConstraintArg.Activity> = args[0] as Set<ConstraintArg.Activity>

    @Suppress("UNCHECKED_CAST")
    val b: Set<ConstraintArg.Activity> = args[1] as Set<ConstraintArg.Activity>

    /**
     * Each `a` triggers the check and a later `b` satisfies it, so these roles mirror the ones in
     * Precedence.
     */
    override val activations: Set<ConstraintArg.Activity> get() = a
    override val targets: Set<ConstraintArg.Activity> get() = b

    // Every `a` has to be followed by some `b` later in the trace.
    override val regex: String by lazy {
        "${regexBranch(a, negated = true)}*" +
        "(${regexBranch(a)}.*${regexBranch(b)})*" +
        "${regexBranch(a, negated = true)}*"
    }

    override fun doc(): String =
        "If `${a.singleOrNull() ?: a}` occurs, " +
        "`${b.singleOrNull() ?: b}` follows."

    /**
     * Goes through the primary constructor, so replacement arguments that are not exactly two sets
     * are rejected by init.
     */
    override fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint = Response(newArgs)

    override fun toString(): String = toPrettyString()

    override fun equals(other: Any?): Boolean = other is Response && args == other.args

    override fun hashCode(): Int = args.hashCode()
}
