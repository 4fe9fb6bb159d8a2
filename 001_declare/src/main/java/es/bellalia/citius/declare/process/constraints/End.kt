/*
 * Declares that the last event belongs to a, with the regex .*[A] for a = {A}: BA matches and AB
 * does not. It has no activations, only targets, and the vararg constructor wraps each name in
 * Activity.
 */
package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.ConstraintArg.Activity

open class End(final override val args: List<Set<ConstraintArg<*>>>): Constraint {
    constructor(vararg a: String): this(listOf(a.mapTo(HashSet(a.size), ::Activity)))

    init {
        // This check runs before a is read, so an empty args list fails here with a clear message.
        require(args.size == 1) { "End: must have 1 argument" }
    }

    @Suppress("UNCHECKED_CAST")
    val a: Set<ConstraintArg.Activity> = args[0] as Set<ConstraintArg.Activity>

    override val activations: Set<ConstraintArg.Activity> get() = emptySet()
    override val targets: Set<ConstraintArg.Activity> get() = a

    override val regex: String by lazy { ".*${regexBranch(a)}" }

    override fun doc(): String =
        "`${a.singleOrNull() ?: a}` is the last event."

    override fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint = End(newArgs)

    override fun toString(): String = toPrettyString()

    override fun equals(other: Any?): Boolean = other is End && args == other.args

    override fun hashCode(): Int = args.hashCode()
}
