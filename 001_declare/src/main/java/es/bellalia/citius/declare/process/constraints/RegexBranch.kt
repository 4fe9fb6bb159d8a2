package es.bellalia.citius.declare.process.constraints

import es.bellalia.citius.declare.process.ConstraintArg

/**
 * One regex atom matching an event in [acts], or, when [negated], an event outside them.
 */
internal fun regexBranch(acts: Set<ConstraintArg.Activity>, negated: Boolean = false): String =
    acts.joinToString("", if (negated) "[^" else "[", "]") { it.value }
