/*
 * Models the rule that an activity of the first set is never directly followed by one of the
 * second set. Activations are the first set and targets are the second, the reverse of
 * NotChainPrecedence. Yet simplify also maps it to a NotChainSuccession over the unchanged
 * arguments, so both reduce to one pattern. doc, copy, equality and hashing follow the same shape
 * as its sibling.
 */
package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg

/**
 * `[activation-set] must not be immediately followed by [target]`
 */
open class NotChainResponse(final override val args: List<Set<ConstraintArg<*>>>) :
  Constraint {

  init {
    require(args.size == 2) {
      "NotChainResponse: must have 2 arguments"
    }
  }

  constructor(a: String,
              b: String) : this(setOf(a), setOf(b))

  constructor(a: Set<String>,
              b: Set<String>) : this(
    listOf(a.mapTo(hashSetOf()) { ConstraintArg.Activity(it) },
           b.mapTo(hashSetOf()) { ConstraintArg.Activity(it) })
  )

  /**
   * Through the String constructors, both entries hold only ConstraintArg.Activity values.
   */
  val a: Set<ConstraintArg.Activity> =
    args[0] as Set<ConstraintArg.Activity>
  val b: Set<ConstraintArg.Activity> =
    args[1] as Set<ConstraintArg.Activity>

  override val activations: Set<ConstraintArg.Activity>
    get() = a

  override val targets: Set<ConstraintArg.Activity>
    get() = b

  override fun doc() = "`${a.singleOrNull()
    ?: a}` is not immediately followed by `${b.singleOrNull()
    ?: b}`."

  override fun simplify(): List<Constraint> = listOf(NotChainSuccession(this.args))

  override fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint =
    NotChainResponse(newArgs)

  override fun toString() = toPrettyString()

  /**
   * The is-check means a subclass instance with equal args also compares equal.
   */
  override fun equals(other: Any?) =
    (other is NotChainResponse && this.args == other.args)

  override fun hashCode() = args.hashCode()
}
