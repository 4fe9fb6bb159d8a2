package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

/**
 * Responded existence.
 *
 *  - Activation: Any of the activation activities
 *  - Target sequence: Any of the target activities (one or more)
 *
 * @param[activationActs] Activation activities
 * @param[targetActs] Target activities
 */
data class RespondedExistence(
    override val activationActs: List<Int>,
    override val targetActs: List<Int>
): LTGraphConstraintImpl() {

    /**
     * UNRESTRAINED range mode, unlike the REGULAR mode of Response. At least one target occurrence
     * is required, and there is no upper bound.
     */
    override val targetRange get() = TargetRangeBehavior.UNRESTRAINED
    override val targetRangeForward get() = true
    override val targetOccurrences get() = IntRange(1, Integer.MAX_VALUE)

    /**
     * A single insertion choice holding every target activity, so inserting any one of them is an
     * option.
     */
    override val insertActChoices get() = listOf(targetActs)

}
