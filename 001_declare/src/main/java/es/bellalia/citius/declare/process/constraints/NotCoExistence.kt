/*
 * Models the rule that activities of the two sets never both appear in one trace. Both sets count
 * as activations and as targets, and the lazily built regex turns the rule into a trace pattern.
 * doc, copy, equality and hashing follow the same shape as the chain constraints.
 */
package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg

open class NotCoExistence(final override val args: List<Set<ConstraintArg<*>>>) :
  Constraint {

  init {
    require(args.size == 2) {
      "NotCoExistence: must have 2 arguments"
    }
  }

  constructor(a: String,
              b: String) : this(setOf(a), setOf(b))

  constructor(a: Set<String>,
              b: Set<String>) : this(
    listOf(a.mapTo(hashSetOf()) { ConstraintArg.Activity(it) },
           b.mapTo(hashSetOf()) { ConstraintArg.Activity(it) })
  )

  val a: Set<ConstraintArg.Activity> =
    args[0] as Set<ConstraintArg.Activity>
  val b: Set<ConstraintArg.Activity> =
    args[1] as Set<ConstraintArg.Activity>


  override val activations: Set<ConstraintArg.Activity>
    get() = (a + b)

  /**
   * The regex first allows any activities outside this union. The first activity drawn from a or b
   * then fixes which set may never appear afterward. With a={x} and b={y}, z x x is accepted,
   * while x z y is rejected because y appears after x.
   */
  override val targets: Set<ConstraintArg.Activity>
    get() = (a + b)

  // Pattern of the traces accepted by this constraint, built once on first use
  override val regex: String by lazy {
    "${regexBranch(targets,
                   true)}*((${regexBranch(
      a)}${regexBranch(b,
                       true)}*)|(${regexBranch(b)}${regexBranch(
      a,
      negated = true)}*))?"
  }

  override fun doc() = "If `${a.singleOrNull()
    ?: a}` occurs, `${b.singleOrNull()
    ?: b}` does not, and vice versa."

  override fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint =
    NotCoExistence(newArgs)

  override fun toString() = toPrettyString()

  override fun equals(other: Any?) =
    (other is NotCoExistence && this.args == other.args)

  override fun hashCode() = args.hashCode()
}
