/*
 * Search action that picks one LTGraphAction to merge and names the group index it consumes.
 */
package es.bellalia.citius.declare.aligner.ltgraph.state.heuristic

import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.util.algorithms.astar.Action

data class MergeFixesAction(val toMerge: LTGraphAction, val toRemoveGroup: Int) : Action {
    override fun toDotLabel()=toMerge.toDotLabel()
}
