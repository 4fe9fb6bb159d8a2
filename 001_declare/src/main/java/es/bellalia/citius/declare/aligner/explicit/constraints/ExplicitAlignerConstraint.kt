/*
 * Extends a checker constraint with a way to list candidate edit actions for a given trace.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.checker.constraints.CheckerConstraint

interface ExplicitAlignerConstraint : CheckerConstraint {
    fun fixes(trace: AlignerTrace<*>): Sequence<ExplicitAction>
}
