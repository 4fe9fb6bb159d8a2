package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import kotlin.ranges.IntRange

data class Exactly(
        val n: Int,
        override val targetActs: List<Int>
) : LTGraphConstraintImpl() {

    /**
     * A single-value range: n = 2 accepts exactly two target occurrences, no more and no fewer.
     */
    override fun getTargetOccurrences(): IntRange
        = n..n

    override fun getTargetRange(): TargetRangeBehavior
        = TargetRangeBehavior.UNRESTRAINED

    override fun getActivationActs(): List<Int>?
        = null

    override fun getTargetRangeForward(): Boolean
        = true

}
