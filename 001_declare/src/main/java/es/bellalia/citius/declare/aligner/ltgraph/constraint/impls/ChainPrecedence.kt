/*
 * Chain constraint searching its target range backward; constructor takes targets, then
 * activations.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

data class ChainPrecedence(
    override val targetActs: List<Int>,
    override val activationActs: List<Int>
) : LTGraphConstraintChainImpl() {
    override val targetRangeForward: Boolean get() = false
}
