package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg

/**
 * Unlike the other negative constraints here, both sets act as activations and as targets.
 */
open class NotSuccession(args: List<Set<ConstraintArg<*>>>) : Constraint {
    constructor(a: String, b: String) : this(setOf(a), setOf(b))
    constructor(a: Set<String>, b: Set<String>) : this(
        listOf(
            a.mapTo(HashSet<ConstraintArg.Activity>(a.size)) { ConstraintArg.Activity(it) },
            b.mapTo(HashSet<ConstraintArg.Activity>(b.size)) { ConstraintArg.Activity(it) }
        )
    )

    final override val args: List<Set<ConstraintArg<*>>>

    init {
        this.args = args
        if (args.size != 2)
            throw IllegalArgumentException("NotSuccession: must have 2 arguments")
    }

    /**
     * The set of first activities, which must NOT be followed by
     * the second activities to satisfy this constraint.
     */
    val a = args[0] as Set<ConstraintArg.Activity>

    /**
     * The set of second activities.
     */
    val b = args[1] as Set<ConstraintArg.Activity>

    /**
     * The set of activations includes both groups of activities.
     */
    override val activations get() = a + b

    /**
     * The set of targets includes both groups of activities.
     */
    override val targets get() = a + b

    override fun doc() = "If `${a.singleOrNull() ?: a}` occurs, `${b.singleOrNull() ?: b}` does not follow, " +
            "and if `${b.singleOrNull() ?: b}` occurs, `${a.singleOrNull() ?: a}` does not precede it."

    /**
     * Goes through the primary constructor, so newArgs must also hold exactly two sets.
     */
    override fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint = NotSuccession(newArgs)

    /**
     * Built once, on first access, from the a and b read at that time.
     */
    override val regex: String by lazy {
        regexBranch(a, true) + "*(" +
                regexBranch(a) +
                regexBranch(b, true) + "*)*"
    }

    override fun toString() = toPrettyString()

    /**
     * Compares the ordered args list, so NotSuccession(x, y) and NotSuccession(y, x) differ unless
     * x equals y.
     */
    override fun equals(other: Any?) = other is NotSuccession && args == other.args

    override fun hashCode() = args.hashCode()
}
