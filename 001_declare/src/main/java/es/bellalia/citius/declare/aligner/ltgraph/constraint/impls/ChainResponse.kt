/*
 * Chain constraint searching its target range forward; constructor takes activations, then
 * targets.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

data class ChainResponse(
    override val activationActs: List<Int>,
    override val targetActs: List<Int>
) : LTGraphConstraintChainImpl() {
    override val targetRangeForward: Boolean get() = true
}
