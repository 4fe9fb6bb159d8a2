/*
 * Declares a not-coexistence rule as a constraint allowing zero target occurrences anywhere around
 * the activation, with targetActs as the only insertion choice.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import kotlin.ranges.IntRange

data class NotCoExistence(override val activationActs: List<Int>,
                          override val targetActs: List<Int>,
                          override val targetRangeForward: Boolean =true) :
        LTGraphConstraintImpl() {
    override val targetOccurrences get() = IntRange(0, 0)
    override val targetRange get() = TargetRangeBehavior.UNRESTRAINED
    override val insertActChoices: List<List<Int>> get() = listOf(targetActs)
}
