/*
 * Models a two-argument co-occurrence constraint with no ordering, in which `a` activities are the
 * activations and `b` activities are the targets. Names are wrapped as Activity values and checked
 * to form exactly two sets. The lazily built regex accepts a trace if it contains no `a`, or if it
 * contains a `b` on either side of the first `a`. doc, copy and equality all work from args.
 */
package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.ConstraintArg.Activity

open class RespondedExistence(final override val args: List<Set<ConstraintArg<*>>>): Constraint {
    constructor(a: String, b: String): this(setOf(a), setOf(b))
    constructor(a: Set<String>, b: Set<String>): this(
            listOf(a.mapTo(HashSet(a.size), ::Activity), b.mapTo(HashSet(b.size), ::Activity)))

    init {
        require(args.size == 2) { "RespondedExistence: must have 2 arguments" }
    }

    @Suppress("UNCHECKED_CAST")
    val a: Set<ConstraintArg.Activity> = args[0] as Set<ConstraintArg.Activity>

    @Suppress("UNCHECKED_CAST")
    val b: Set<ConstraintArg.Activity> = args[1] as Set<ConstraintArg.Activity>

    /**
     * Same activation and target roles as Response; only the regex differs, since it does not
     * require `b` to come after `a`.
     */
    override val activations: Set<ConstraintArg.Activity> get() = a
    override val targets: Set<ConstraintArg.Activity> get() = b

    // Either no `a` occurs, or `b` occurs somewhere before or after the first `a`.
    override val regex: String by lazy {
        "${regexBranch(a, negated = true)}*" +
        "((${regexBranch(a)}.*${regexBranch(b)}.*)" +
                "|(${regexBranch(b)}.*${regexBranch(a)}.*))?"
    }

    /**
     * singleOrNull prints a lone activity by itself, for example `x`. For an empty set or a set of
     * several activities it falls back to the whole set's string form.
     */
    override fun doc(): String =
        "If `${a.singleOrNull() ?: a}` occurs, " +
        "`${b.singleOrNull() ?: b}` also occurs."

    override fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint = RespondedExistence(newArgs)

    override fun toString(): String = toPrettyString()

    /**
     * Equality and hashCode both use args alone, so equal objects always share a hash code.
     */
    override fun equals(other: Any?): Boolean = other is RespondedExistence && args == other.args

    override fun hashCode(): Int = args.hashCode()
}
