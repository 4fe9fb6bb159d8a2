/*
 * Declares precedence: at least one target occurrence, searched backward from the activation.
 * targetActs comes before activationActs in the constructor.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import kotlin.ranges.IntRange

data class Precedence(override val targetActs: List<Int>, override val activationActs: List<Int>) :
        LTGraphConstraintImpl() {
    override val targetRangeForward get() = false
    override val targetOccurrences get() = IntRange(1, Int.MAX_VALUE)
    override val targetRange get() = TargetRangeBehavior.REGULAR
}
