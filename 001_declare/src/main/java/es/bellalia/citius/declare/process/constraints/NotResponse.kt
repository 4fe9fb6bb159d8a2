package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg

/**
 * Two argument sets: index 0 holds the triggers, index 1 the activities that must not follow.
 */
open class NotResponse(args: List<Set<ConstraintArg<*>>>) : Constraint {
    constructor(a: String, b: String) : this(setOf(a), setOf(b))
    constructor(a: Set<String>, b: Set<String>) : this(
        listOf(
            a.mapTo(HashSet<ConstraintArg.Activity>(a.size)) { ConstraintArg.Activity(it) },
            b.mapTo(HashSet<ConstraintArg.Activity>(b.size)) { ConstraintArg.Activity(it) }
        )
    )

    final override val args: List<Set<ConstraintArg<*>>>

    /**
     * Must come before the declarations of a and b, or a list shorter than two would fail on
     * indexing before this check.
     */
    init {
        this.args = args
        if (args.size != 2)
            throw IllegalArgumentException("NotResponse: must have 2 arguments")
    }

    /**
     * The set of triggering activities.
     */
    val a = args[0] as Set<ConstraintArg.Activity>

    /**
     * The set of responding activities, which must NOT occur after
     * the triggering activity to satisfy this constraint.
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

    override fun doc() = "If `${a.singleOrNull() ?: a}` occurs, `${b.singleOrNull() ?: b}` does not follow."

    /**
     * Same argument order as this constraint, matching NotSuccession's first and second sets.
     */
    override fun simplify(): List<Constraint> = listOf(NotSuccession(args))

    override fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint = NotResponse(newArgs)

    override fun toString() = toPrettyString()

    override fun equals(other: Any?) = other is NotResponse && args == other.args

    override fun hashCode() = args.hashCode()
}
