/*
 * Declares a constraint needing at least one occurrence of any target activity, with an
 * unrestrained range and no activation acts.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import kotlin.ranges.IntRange

data class Choice(
    override val targetActs: List<Int>
) : LTGraphConstraintImpl() {

    /**
     * Concatenates both lists and drops repeats in first-seen order, e.g. [1,2] and [2,3] give
     * [1,2,3].
     */
    constructor(a: List<Int>,b: List<Int>): this((a+b).distinct())

    override val targetOccurrences: IntRange get()
        = 1..Int.MAX_VALUE

    override val targetRange: TargetRangeBehavior get()
        = TargetRangeBehavior.UNRESTRAINED

    override val activationActs: List<Int>? get()
        = null

    override val targetRangeForward: Boolean get()
        = true

}
