/*
 * Declares that events of a occur at least n times, taking an Integer argument and an activity
 * set. For n = 2 and a = {A} the regex is (.*[A]){2}.*, so ABA matches and AB does not.
 * Activations are empty and a is the only target.
 */
package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.ConstraintArg.Activity
import es.bellalia.citius.declare.process.ConstraintArg.Integer

open class Existence(final override val args: List<Set<ConstraintArg<*>>>) : Constraint {
    init {
        if (args.size != 2) throw IllegalArgumentException("Existence: must have 2 arguments")
        if (args[0].size != 1) throw IllegalArgumentException("Existence: first argument must be a single element")
    }

    constructor(n: Int, vararg a: String) : this(listOf(setOf(Integer(n)), a.mapTo(HashSet(a.size)) { Activity(it) }))

    /**
     * This is a checked cast: a first argument that is not an Integer throws ClassCastException at
     * construction.
     */
    val n = args[0].first() as Integer
    @Suppress("UNCHECKED_CAST")
    val a = args[1] as Set<Activity>

    override val regex by lazy { "(.*${regexBranch(a)}){${n.value}}.*" }

    override val activations: Set<Activity> = setOf()
    override val targets: Set<Activity> = a

    override fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint = Existence(newArgs)

    override fun toString(): String = toPrettyString()

    override fun doc() = "`${a.singleOrNull() ?: a}` occurs at least `$n` times."
    override fun equals(other: Any?): Boolean = other is Existence && this.args == other.args

    override fun hashCode(): Int = args.hashCode()
}
