/*
 * Alternate constraint searching its target range backward; constructor takes targets first, then
 * activations.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

data class AlternatePrecedence(
    override val targetActs: List<Int>,
    override val activationActs: List<Int>
) : LTGraphConstraintAlternateImpl() {
    override val targetRangeForward: Boolean get() = false
}
