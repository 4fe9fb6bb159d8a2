/*
 * Requires the target activities to occur exactly n times, with an unrestrained range and no
 * activation acts.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import kotlin.ranges.IntRange

data class Exactly(
        val n: Int,
        override val targetActs: List<Int>
) : LTGraphConstraintImpl() {

    /**
     * Single-value range with both bounds at n, e.g. n = 2 gives 2..2.
     */
    override val targetOccurrences: IntRange get()
        = n..n

    override val targetRange: TargetRangeBehavior get()
        = TargetRangeBehavior.UNRESTRAINED

    override val activationActs: List<Int>? get()
        = null

    override val targetRangeForward: Boolean get()
        = true

}
