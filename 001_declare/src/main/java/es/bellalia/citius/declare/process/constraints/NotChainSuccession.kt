/*
 * Combines the not-chain-response and not-chain-precedence rules: no activity of the first set is
 * directly followed by one of the second. Both sets count as activations and as targets. The
 * lazily built regex encodes the rule as a trace pattern. NotChainPrecedence and NotChainResponse
 * reach that pattern through simplify.
 */
package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.ConstraintArg

open class NotChainSuccession(
  final override val args: List<Set<ConstraintArg<*>>>) : Constraint {

  init {
    require(args.size == 2) {
      "NotChainSuccession: must have 2 arguments"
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
   * The regex uses this union as the negated set. Each run of first-set activities must be
   * followed by an activity outside both sets, or the run must end the trace. With a={x} and
   * b={y}, the trace x z x passes, but x y fails because y follows the run of x.
   */
  override val targets: Set<ConstraintArg.Activity>
    get() = (a + b)

  // Pattern of the traces accepted by this constraint, built once on first use
  override val regex: String by lazy {
    "${regexBranch(a,
                   true)}*(${regexBranch(
      a)}+${regexBranch(targets,
                        true)}${regexBranch(a,
                                            true)}*)*${regexBranch(
      a)}*"
  }

  override fun doc() = "`${a.singleOrNull()
    ?: a}` is not immediately followed by `${b.singleOrNull()
    ?: b}` and `${b.singleOrNull()
    ?: b}` is not immediately preceded by `${a.singleOrNull()
    ?: a}`."

  override fun copy(newArgs: List<Set<ConstraintArg<*>>>): Constraint =
    NotChainSuccession(newArgs)

  override fun toString() = toPrettyString()

  override fun equals(other: Any?) =
    (other is NotChainSuccession && this.args == other.args)

  override fun hashCode() = args.hashCode()
}
