/*
 * Models an alternate-response constraint in which set a activates and set b is the target,
 * mirroring AlternatePrecedence with the roles of a and b swapped in the regex.
 */
package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg
import es.bellalia.citius.declare.process.ConstraintArg.Activity

open class AlternateResponse(final override val args: List<Set<ConstraintArg<*>>>) : Constraint {
    init {
        if (args.size != 2) throw IllegalArgumentException("AlternateResponse: must have 2 arguments")
    }

    constructor(a: String, b: String) : this(setOf(a), setOf(b))
    /**
     * Names are mapped into HashSets sized to the input, so duplicate names collapse into one
     * Activity.
     */
    constructor(a: Set<String>, b: Set<String>) : this(listOf(a.mapTo(HashSet(a.size)) { Activity(it) }, b.mapTo(HashSet(b.size)) { Activity(it) }))

    val a = args[0] as Set<Activity>
    val b = args[1] as Set<Activity>

    override val regex:String
        by lazy { "${regexBranch(a, true)}*(${regexBranch(a)}${regexBranch(a, true)}*${regexBranch(b)}${regexBranch(a, true)}*)*" }


    override val activations: Set<Activity> = a
    override val targets: Set<Activity> = b

    override fun doc() = "If `${a.singleOrNull() ?: a}` occurs, `${b.singleOrNull() ?: b}` follows without any other `${a.singleOrNull() ?: a}` in between."

    /**
     * Building through the primary constructor runs the two-argument check again on newArgs.
     */
    override fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint = AlternateResponse(newArgs)

    override fun toString(): String = toPrettyString()

    override fun equals(other: Any?): Boolean = other is AlternateResponse && this.args == other.args

    override fun hashCode(): Int = args.hashCode()
}
