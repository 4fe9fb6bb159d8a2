/*
 * Declares that events of a occur exactly n times, where the first argument is a single Integer
 * and the second is the activity set. For n = 2 and a = {A} the regex is [^A]*([A][^A]*){2}, so
 * ABA matches and ABAA does not. simplify restates it as an Existence with the same args plus an
 * Absence built with count n.value + 1.
 */
package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.ConstraintArg.Activity
import es.bellalia.citius.declare.process.ConstraintArg.Integer

open class Exactly(final override val args: List<Set<ConstraintArg<*>>>) : Constraint {
    /**
     * Placed before the n and a initializers, which run after it in textual order, so a bad arity
     * fails here first.
     */
    init {
        if (args.size != 2) throw IllegalArgumentException("Exactly: must have 2 arguments")
        if (args[0].size != 1) throw IllegalArgumentException("Exactly: first argument must be a single element")
    }

    constructor(n: Int, vararg a: String) : this(listOf(setOf(Integer(n)), a.mapTo(HashSet(a.size)) { Activity(it) }))

    val n = args[0].first() as Integer
    @Suppress("UNCHECKED_CAST")
    val a = args[1] as Set<Activity>

    override val regex by lazy { "${regexBranch(a, true)}*(${regexBranch(a)}${regexBranch(a, true)}*){${n.value}}" }

    override val activations: Set<Activity> = setOf()
    override val targets: Set<Activity> = a

    override fun simplify(): List<Constraint> = listOf(Existence(args), Absence(listOf(setOf(Integer(n.value + 1)), a)))

    override fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint = Exactly(newArgs)

    override fun toString(): String = toPrettyString()

    override fun doc() = "`${a.singleOrNull() ?: a}` occurs exactly `$n` times."
    override fun equals(other: Any?): Boolean = other is Exactly && this.args == other.args

    override fun hashCode(): Int = args.hashCode()
}
