/*
 * Models a one-argument constraint over a set of activities: the set is its targets and it has no
 * activations. The vararg constructor wraps each name as an Activity in a single set. doc renders
 * that set, and simplify rewrites the constraint as an Existence whose count argument is 1.
 */
package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.ConstraintArg.Activity

open class Participation(final override val args: List<Set<ConstraintArg<*>>>): Constraint {
    constructor(vararg a: String): this(listOf(a.mapTo(HashSet(a.size), ::Activity)))

    init {
        // Runs before `a` is initialised, so a list of the wrong size fails here with
        // IllegalArgumentException rather than with an index error at args[0].
        require(args.size == 1) { "Participation: must have 1 argument" }
    }

    @Suppress("UNCHECKED_CAST")
    val a: Set<ConstraintArg.Activity> = args[0] as Set<ConstraintArg.Activity>

    override val activations: Set<ConstraintArg.Activity> get() = emptySet()
    override val targets: Set<ConstraintArg.Activity> get() = a

    override fun doc(): String =
        "`${a.singleOrNull() ?: a}` occurs at least once."

    override fun simplify(): List<Constraint> =
        listOf(Existence(listOf(setOf(ConstraintArg.Integer(1)), a)))

    override fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint = Participation(newArgs)

    override fun toString(): String = toPrettyString()

    override fun equals(other: Any?): Boolean = other is Participation && args == other.args

    override fun hashCode(): Int = args.hashCode()
}
