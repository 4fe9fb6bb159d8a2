package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

/**
 * Constraint where at most N-1 occurrences of the target activities are allowed.
 */
data class Absence(val n: Int, override val targetActs: List<Int>): LTGraphConstraintImpl() {
    override val activationActs: List<Int>? get() = null
    override val targetRange: TargetRangeBehavior get() = TargetRangeBehavior.UNRESTRAINED
    override val targetRangeForward: Boolean get() = true
    /**
     * Absence(3, acts) allows 0..2 target occurrences; n = 0 gives an empty range.
     */
    override val targetOccurrences: IntRange get() = 0 until n
}
