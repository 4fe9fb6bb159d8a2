/*
 * Models the rule that an activity of the second set is never directly preceded by one of the
 * first set. It is built from a two-entry argument list or from activity names. The second set is
 * the activation and the first set is the target. simplify passes the same argument list to
 * NotChainSuccession, which supplies the trace pattern. Equality and hashing both rest on the
 * argument list alone.
 */
package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg

/**
 * `[activation-set] must not be immediately preceded by [target-set]`
 */
open class NotChainPrecedence(final override val args: List<Set<ConstraintArg<*>>>) :
  Constraint {

  /**
   * Every secondary constructor passes through here, so a list of any other length fails with
   * IllegalArgumentException.
   */
  init {
    require(args.size == 2) {
      "NotChainPrecedence: must have 2 arguments"
    }
  }

  constructor(a: String,
              b: String) : this(setOf(a), setOf(b))

  constructor(a: Set<String>,
              b: Set<String>) : this(listOf(a.mapTo(
    hashSetOf()) {
    ConstraintArg.Activity(it)
  }, b.mapTo(hashSetOf()) {
    ConstraintArg.Activity(it)
  }))

  val a: Set<ConstraintArg.Activity> =
    args[0] as Set<ConstraintArg.Activity>
  val b: Set<ConstraintArg.Activity> =
    args[1] as Set<ConstraintArg.Activity>

  override val activations: Set<ConstraintArg.Activity>
    get() = b

  override val targets: Set<ConstraintArg.Activity>
    get() = a

  /**
   * singleOrNull prints a lone activity bare and falls back to printing the whole set when there
   * are zero or several.
   */
  override fun doc() = "`${b.singleOrNull()
    ?: b}` is not immediately preceded by `${a.singleOrNull()
    ?: a}`."

  override fun simplify(): List<Constraint> = listOf(NotChainSuccession(this.args))

  override fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint =
    NotChainPrecedence(newArgs)

  override fun toString() = toPrettyString()

  override fun equals(other: Any?) =
    (other is NotChainPrecedence && this.args == other.args)

  override fun hashCode() = args.hashCode()
}
