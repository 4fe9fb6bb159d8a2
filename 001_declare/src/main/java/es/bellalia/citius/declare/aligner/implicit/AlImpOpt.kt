package es.bellalia.citius.declare.aligner.implicit

/**
 * Options for the implicit aligner algorithm.
 *
 * @property noDebug Disables objects only necessary for debugging purposes.
 * @property wipSingleConstraint Search for alignments in a state space restricted to each single constraint.
 */
data class AlImpOpt (
    val noDebug: Boolean = true,
    val wipSingleConstraint: Boolean = true,
    val wipBetterConst: Boolean = false
) {
    /**
     * The positional argument sets only noDebug to false, enabling debug objects, and keeps the
     * other options.
     */
    internal fun asDev() = this.copy(false)
}
