/*
 * Models an absence constraint as an integer bound plus an activity set, checks the argument shape
 * on construction, and lazily builds a regex that repeats its inner group n minus one times.
 */
package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.ConstraintArg.Activity
import es.bellalia.citius.declare.process.ConstraintArg.Integer

open class Absence(final override val args: List<Set<ConstraintArg<*>>>) : Constraint {
    init {
        // The init block comes before the n and a initializers, so a wrong argument count fails
        // here instead of as an index or empty-set error below.
        if (args.size != 2) throw IllegalArgumentException("Absence: must have 2 arguments")
        if (args[0].size != 1) throw IllegalArgumentException("Absence: first argument must be a single element")
    }

    constructor(n: Int, vararg a: String) : this(listOf(setOf(Integer(n)), a.mapTo(HashSet(a.size)) { Activity(it) }))

    val n = args[0].first() as Integer
    val a = args[1] as Set<Activity>

    /**
     * For n = 3 the group repeats {2} times, which matches doc's "at most n-1".
     */
    override val regex by lazy { "${regexBranch(a, true)}*(${regexBranch(a)}?${regexBranch(a, true)}*){${n.value - 1}}" }

    override val activations: Set<Activity> = setOf()
    override val targets: Set<Activity> = a

    /**
     * Passing newArgs through the primary constructor validates them again.
     */
    override fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint = Absence(newArgs)

    override fun toString(): String = toPrettyString()

    override fun doc() = "`${a.singleOrNull() ?: a}` occurs at most `$n`-1 times."
    override fun equals(other: Any?): Boolean = other is Absence && this.args == other.args

    override fun hashCode(): Int = args.hashCode()
}
