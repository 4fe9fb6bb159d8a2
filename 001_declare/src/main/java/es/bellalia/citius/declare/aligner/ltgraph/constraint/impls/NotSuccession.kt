/*
 * Declares a not-succession rule: zero target occurrences within the regular target range, which
 * by default looks forward from the activation.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import kotlin.ranges.IntRange

data class NotSuccession(override val activationActs: List<Int>,
                         override val targetActs: List<Int>,
                         override val targetRangeForward: Boolean = true) :
        LTGraphConstraintImpl() {
    override val targetOccurrences get() = IntRange(0, 0)
    override val targetRange get() = TargetRangeBehavior.REGULAR
}
