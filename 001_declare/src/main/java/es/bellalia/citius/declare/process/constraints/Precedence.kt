/*
 * Models a two-argument ordering constraint in which `b` activities are the activations and `a`
 * activities are the targets. The string and set constructors wrap names as Activity values before
 * delegating to the primary constructor. The regex is built from regexBranch fragments on first
 * access and then reused. copy rebuilds a Precedence from new arguments, so the size check runs
 * again.
 */
package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.ConstraintArg.Activity

open class Precedence(final override val args: List<Set<ConstraintArg<*>>>): Constraint {
    constructor(a: String, b: String): this(setOf(a), setOf(b))
    constructor(a: Set<String>, b: Set<String>): this(
            listOf(a.mapTo(HashSet(a.size), ::Activity), b.mapTo(HashSet(b.size), ::Activity)))

    init {
        require(args.size == 2) { "Precedence: must have 2 arguments" }
    }

    @Suppress("UNCHECKED_CAST")
    val a: Set<ConstraintArg.Activity> = args[0] as Set<ConstraintArg.Activity>

    @Suppress("UNCHECKED_CAST")
    val b: Set<ConstraintArg.Activity> = args[1] as Set<ConstraintArg.Activity>

    /**
     * The second argument is the activation here, the reverse of Response, because an occurrence
     * of `b` is what the `a` requirement applies to.
     */
    override val activations: Set<ConstraintArg.Activity> get() = b
    override val targets: Set<ConstraintArg.Activity> get() = a

    // Every `b` has to be preceded by some `a` earlier in the trace.
    override val regex: String by lazy {
        "${regexBranch(b, negated = true)}*" +
        "(${regexBranch(a)}.*${regexBranch(b)})*" +
        "${regexBranch(b, negated = true)}*"
    }

    override fun doc(): String =
        "If `${b.singleOrNull() ?: b}` occurs, " +
        "`${a.singleOrNull() ?: a}` precedes it."

    override fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint = Precedence(newArgs)

    override fun toString(): String = toPrettyString()

    /**
     * Only the argument lists are compared, so two Precedence objects that were built through
     * different constructors but hold equal activity sets are equal.
     */
    override fun equals(other: Any?): Boolean = other is Precedence && args == other.args

    override fun hashCode(): Int = args.hashCode()
}
