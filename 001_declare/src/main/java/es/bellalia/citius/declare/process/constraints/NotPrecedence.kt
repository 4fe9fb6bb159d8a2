package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg

/**
 * Exactly two argument sets: index 0 holds the preceding activities, index 1 the triggers.
 */
open class NotPrecedence(args: List<Set<ConstraintArg<*>>>) : Constraint {
    constructor(a: String, b: String) : this(setOf(a), setOf(b))
    constructor(a: Set<String>, b: Set<String>) : this(
        listOf(
            a.mapTo(HashSet<ConstraintArg.Activity>(a.size)) { ConstraintArg.Activity(it) },
            b.mapTo(HashSet<ConstraintArg.Activity>(b.size)) { ConstraintArg.Activity(it) }
        )
    )

    final override val args: List<Set<ConstraintArg<*>>>

    /**
     * Runs before the initializers of a and b below, so a list of the wrong size throws
     * IllegalArgumentException here instead of failing on args[0] or args[1].
     */
    init {
        this.args = args
        if (args.size != 2)
            throw IllegalArgumentException("NotPrecedence: must have 2 arguments")
    }

    /**
     * The set of preceding activities, which must NOT occur before
     * the triggering activity to satisfy this constraint.
     */
    val a = args[0] as Set<ConstraintArg.Activity>

    /**
     * The set of triggering activities.
     */
    val b = args[1] as Set<ConstraintArg.Activity>

    /**
     * The set of activations corresponds to the trigger activities.
     */
    override val activations get() = b

    /**
     * The set of targets corresponds to the preceding activities.
     */
    override val targets get() = a

    override fun doc() = "If `${b.singleOrNull() ?: b}` occurs, `${a.singleOrNull() ?: a}` does not precede it."

    /**
     * Keeps the argument order, so a stays first and b second in the NotSuccession.
     */
    override fun simplify(): List<Constraint> = listOf(NotSuccession(args))

    override fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint = NotPrecedence(newArgs)

    override fun toString() = toPrettyString()

    override fun equals(other: Any?) = other is NotPrecedence && args == other.args

    override fun hashCode() = args.hashCode()
}
