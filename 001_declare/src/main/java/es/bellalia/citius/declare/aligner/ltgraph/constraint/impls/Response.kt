package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

/**
 * Response.
 *
 *  - Activation: One of the activation activities
 *  - Target sequence: One of the target activities
 *
 * @param[activationActs] Activation activities
 * @param[targetActs] Target activities
 */
data class Response(
    override val activationActs: List<Int>,
    override val targetActs: List<Int>
): LTGraphConstraintImpl() {

    /**
     * Same forward direction and one-or-more occurrences as RespondedExistence, but the range is
     * computed in REGULAR mode.
     */
    override val targetRange get() = TargetRangeBehavior.REGULAR
    override val targetRangeForward get() = true
    override val targetOccurrences get() = IntRange(1, Integer.MAX_VALUE)

}
