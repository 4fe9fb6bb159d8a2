package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import es.bellalia.citius.declare.aligner.ltgraph.action.LTGraphAction
import es.bellalia.citius.declare.aligner.ltgraph.action.impls.SetActsSubSet
import es.bellalia.citius.declare.aligner.ltgraph.constraint.CheckerAndAlignerOpts

/**
 * * Split actions generator (strategy:
 * *  first actions (possibly needed to enforce a positive target)
 * *  second actions (possibly needed to enforce a negative target))
 */
internal class SplitActions(
    private val delta: Int,
    private val constraint: LTGraphConstraintImpl,
    private val myTargetActs: List<Int>,
    private val model: CheckerAndAlignerOpts
) : (LTGraphConstraintImpl.TargetInfo) -> List<LTGraphAction> {
    /**
     * Example: activities [1,2,3] and myTargetActs [2,5]. delta > 0 gives [2], delta < 0 gives
     * [1,3], and delta 0 on a positive constraint gives nothing.
     */
    override fun invoke(info: LTGraphConstraintImpl.TargetInfo): List<LTGraphAction> {

        val builder = mutableListOf<List<Int>>()

        // Activities that will fulfil the constraint
        if (delta > 0 || !constraint.isPositive) {
            // intersect keeps the event's own activity order, so the equality check below can spot
            // an unchanged list.
            builder.add(
                info.target.event.activities.intersect(myTargetActs.toSet()).toList()
            )
        }
        // Activities left after removing the target ones
        if (delta < 0) {
            builder.add(
                info.target.event.activities.let { actsBefore ->
                    actsBefore.filterNot { myTargetActs.contains(it) }
                }
            )
        }

        return builder.mapNotNull { newActs ->
            if (newActs.isNotEmpty() && newActs != info.target.event.activities) {
                LTGraphAction(
                    listOf(
                        SetActsSubSet(
                            info.target,
                            newActs,
                            model.alignerOpts.debug
                        )
                    )
                )
            } else {
                null
            }
        }
    }
}
