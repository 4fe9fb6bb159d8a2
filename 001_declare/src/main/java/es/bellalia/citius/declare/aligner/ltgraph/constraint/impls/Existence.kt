/*
 * Requires at least n occurrences of the target activities anywhere, with no activation
 * activities, and only sets inherited properties.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

data class Existence(val n: Int, override val targetActs: List<Int>) : LTGraphConstraintImpl() {
    override val activationActs: List<Int>? = null
    override val targetOccurrences = n..Int.MAX_VALUE
    override val targetRange = TargetRangeBehavior.UNRESTRAINED
    override val targetRangeForward = true
}
