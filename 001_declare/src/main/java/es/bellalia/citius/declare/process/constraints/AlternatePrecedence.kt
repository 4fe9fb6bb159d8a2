/*
 * Models an alternate-precedence constraint in which set b activates and set a is the target; both
 * string constructors wrap names as Activity sets, and the lazy regex encodes the rule given by
 * doc.
 */
package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.ConstraintArg.Activity

open class AlternatePrecedence(final override val args: List<Set<ConstraintArg<*>>>) : Constraint {
    init {
        // Only the list length is checked here; set sizes are free, so a or b may name several
        // activities.
        if (args.size != 2) throw IllegalArgumentException("AlternatePrecedence: must have 2 arguments")
    }

    constructor(a: String, b: String) : this(setOf(a), setOf(b))
    constructor(a: Set<String>, b: Set<String>) : this(listOf(a.mapTo(HashSet(a.size)) { Activity(it) }, b.mapTo(HashSet(b.size)) { Activity(it) }))

    val a = args[0] as Set<Activity>
    val b = args[1] as Set<Activity>

    override val regex: String
        by lazy { "${regexBranch(b, true)}*(${regexBranch(a)}${regexBranch(b, true)}*${regexBranch(b)}${regexBranch(b, true)}*)*" }


    override val activations: Set<Activity> = b
    override val targets: Set<Activity> = a

    override fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint = AlternatePrecedence(newArgs)

    override fun toString(): String = toPrettyString()

    override fun doc() = "If `${b.singleOrNull() ?: b}` occurs, `${a.singleOrNull() ?: a}` precedes it without any other `${b.singleOrNull() ?: b}` in between."
    /**
     * The check "other is AlternatePrecedence" also accepts subclass instances, so equality
     * depends on args alone.
     */
    override fun equals(other: Any?): Boolean = other is AlternatePrecedence && this.args == other.args

    override fun hashCode(): Int = args.hashCode()
}
