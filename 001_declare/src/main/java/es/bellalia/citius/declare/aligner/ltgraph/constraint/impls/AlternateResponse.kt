/*
 * Alternate constraint searching its target range forward; constructor takes activations first,
 * then targets.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

data class AlternateResponse(
    override val activationActs: List<Int>,
    override val targetActs: List<Int>
) : LTGraphConstraintAlternateImpl() {
    override val targetRangeForward: Boolean get() = true
}
