package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.explicit.Modification
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * Compute fixes for relation constraints: each activation `A` requires (or, with [notTarget], forbids) a target `B` in the range given by [targetRangeFromActivation].
 */
internal fun relationFixes(
    trace: AlignerTrace<*>,
    constr: ExplicitAlignerConstraint,
    /**
     * Activities that activate the constraint (`A`)
     */
    activationActs: List<Int>,
    /**
     * Target activities (`B`)
     */
    targetActs: List<Int>,
    /**
     * `targetRangeFromActivation(activationTime)` returns the range where `B` can happen
     */
    targetRangeFromActivation: (Int) -> IntRange,
    notTarget: Boolean = false,
): Sequence<ExplicitAction> {
    // True when the check reports no violations, so there is nothing to fix.
    val satisfied = constr.check(trace, Interrupt(false)).violations.none()
    if (satisfied) return emptySequence()
    var allFixes: Sequence<ExplicitAction> = emptySequence()
    /**
     * Activities that are both activation and target: for them, inserting one of the target activities
     * in the target range is also tried.
     */

    val branchEdgeCases = targetActs.intersect(activationActs.toSet())
    // Every activation occurrence is visited. For activations that already hold, existenceFixes
    // adds nothing.
    for (activationAct in activationActs) {
        val branchEdgeCase = activationAct in branchEdgeCases
        val activations = trace.occurrences(activationAct)
        for (activationActIndex in activations) {
            val targetRange = targetRangeFromActivation(activationActIndex)
            // Ranges after the activation search forward, and ranges before it search backward.
            val forward = targetRange.first > activationActIndex

            /**
             * Fix the number of `B` in the target range
             */
            val targetOccurrences = if (notTarget) IntRange(0, 0) else IntRange(1, Int.MAX_VALUE)
            // With notTarget, every B in the range is deleted. Otherwise one B is inserted when
            // none is present.
            allFixes += existenceFixes(constr, trace, targetOccurrences, targetRange, targetActs)
            // Delete the `A` that raised the violation
            allFixes += sequenceOf(ExplicitAction(listOf(Modification.Delete(activationActIndex)), constr))

            if (notTarget || branchEdgeCase)
                allFixes += run {
                    val addActivities = listOf(-1) + if (branchEdgeCase) targetActs else listOf()
                    // An empty target range gives no insertion.
                    if (targetRange.isEmpty()) sequenceOf()
                    else existenceFixesAdd(constr, 1, targetRange, addActivities)
                }
            /**
             * Fix possible unnecessary `B`
             */
            if (!notTarget) {
                // find the nearest B in the search direction, forward (right) or backward (left)
                val nextTargets = targetActs.mapNotNull {
                    // The search starts inside the target range and runs to the trace end when
                    // forward, or to position 0 when backward.
                    val searchRange = if (forward) targetRange.first..<trace.size else 0..<targetRange.last
                    trace.occurrence(it, searchRange, 0, forward)
                }
                if (nextTargets.isEmpty()) continue
                val nextTarget = if (forward) nextTargets.min() else nextTargets.max()
                // remove all events between the target range and the nearest B
                val removeTargetRange =
                    if (forward)
                        // Example: targetRange 5..5 with the nearest B at 8 removes positions 5, 6
                        // and 7.
                        targetRange.first..<nextTarget
                    else
                        nextTarget + 1..<targetRange.last
                // With null activities and Int.MAX_VALUE, this is one action deleting the whole
                // range. An empty range gives an action with no deletions.
                allFixes += existenceFixesDelete(constr, trace, Int.MAX_VALUE, removeTargetRange, null).first
            }
        }
    }

    return allFixes
}
