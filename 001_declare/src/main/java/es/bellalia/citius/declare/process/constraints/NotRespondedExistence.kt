package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg

/**
 * Activations are index 0 and targets index 1, the reverse of NotPrecedence.
 */
open class NotRespondedExistence(args: List<Set<ConstraintArg<*>>>) : Constraint {
    constructor(a: String, b: String) : this(setOf(a), setOf(b))
    constructor(a: Set<String>, b: Set<String>) : this(
        listOf(
            a.mapTo(HashSet<ConstraintArg.Activity>(a.size)) { ConstraintArg.Activity(it) },
            b.mapTo(HashSet<ConstraintArg.Activity>(b.size)) { ConstraintArg.Activity(it) }
        )
    )

    final override val args: List<Set<ConstraintArg<*>>>

    /**
     * Checked before a and b are initialized, so a list not of size two fails here with
     * IllegalArgumentException instead of an index error.
     */
    init {
        this.args = args
        if (args.size != 2)
            throw IllegalArgumentException("NotRespondedExistence: must have 2 arguments")
    }

    /**
     * The set of triggering activities.
     */
    val a = args[0] as Set<ConstraintArg.Activity>

    /**
     * The set of responding activities, which must NOT occur when
     * the triggering activity occurs to satisfy this constraint.
     */
    val b = args[1] as Set<ConstraintArg.Activity>

    /**
     * The set of activations corresponds to the trigger activities.
     */
    override val activations get() = a

    /**
     * The set of targets corresponds to the responding activities.
     */
    override val targets get() = b

    /**
     * singleOrNull prints a one-element set as its lone activity; empty or larger sets are printed
     * whole.
     */
    override fun doc() = "If `${a.singleOrNull() ?: a}` occurs, `${b.singleOrNull() ?: b}` does not."

    override fun simplify(): List<Constraint> = listOf(NotCoExistence(args))

    override fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint = NotRespondedExistence(newArgs)

    override fun toString() = toPrettyString()

    override fun equals(other: Any?) = other is NotRespondedExistence && args == other.args

    override fun hashCode() = args.hashCode()
}
