/*
 * Wraps one alignment move over integer activity ids as a search action.
 */
package es.bellalia.citius.declare.aligner.naive

import es.bellalia.citius.declare.aligner.report.AlignmentMove
import es.bellalia.citius.declare.util.algorithms.astar.Action

class NaiveAction(internal val move: AlignmentMove<Int>) : Action {
    override fun toString() = move.toString()
}
