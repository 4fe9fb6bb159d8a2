/*
 * Turns a target into an action with a single step that removes the target's event, passing on the
 * model's debug flag.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.RemoveEvent
import es.bellalia.citius.declare.aligner.ltgraph.constraint.CheckerAndAlignerOpts

/**
 * * Event remove action generator
 */
internal class TargetRemoveAction(private val model: CheckerAndAlignerOpts) : (LTGraphConstraintImpl.TargetInfo) -> LTGraphAction {
    /**
     * Each call builds a new action holding exactly one RemoveEvent, and it does not check the
     * target's enforce status.
     */
    override operator fun invoke(remEvent: LTGraphConstraintImpl.TargetInfo): LTGraphAction = LTGraphAction(
        listOf(
            RemoveEvent(
                remEvent.target, model.alignerOpts.debug
            )
        )
    )
}
