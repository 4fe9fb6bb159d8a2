package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import kotlin.ranges.IntRange

data class Choice(
    override val targetActs: List<Int>
) : LTGraphConstraintImpl() {

    /**
     * Merges both lists in first-seen order without duplicates, so [1,2] and [2,3] give [1,2,3].
     */
    constructor(a: List<Int>,b: List<Int>): this((a+b).distinct())

    override fun getTargetOccurrences(): IntRange
        = 1..Int.MAX_VALUE

    override fun getTargetRange(): TargetRangeBehavior
        = TargetRangeBehavior.UNRESTRAINED

    override fun getActivationActs(): List<Int>?
        = null

    override fun getTargetRangeForward(): Boolean
        = true

}
