/*
 * Defines the chain-precedence constraint for the implicit aligner, where a target activity must
 * come immediately before each activation. targetRange gives the trace positions the target may
 * occupy, and new_ uses copy to rebuild the constraint with a new trace and shared state.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.process.Process

data class ChainPrecedence(
    override val targetActs: List<Int>,
    override val activationActs: List<Int>,
    override val fullTrace: AlignerTrace<*> = AlignerTraceAVL(0),
    override val sharedState: SharedState = SharedState(0, AlignerImplicit(Process(emptySet())))
) : ConstraintUnoptImplicit<ChainPrecedence>() {
    /**
     * At least one target is required, and Int.MAX_VALUE leaves the upper bound open.
     */
    override val targetOccurrences = 1..Int.MAX_VALUE

    override fun targetRange(trace: AlignerTrace<*>, activationIndex: Int?, insert: Boolean): IntRange {
        // On insertion the target goes at the activation's position, otherwise it must be right before it
        return if(insert) {
            activationIndex!!..activationIndex
        } else {
            // Example: an activation at 5 gives 4..4, while insertion gives 5..5; a null
            // activationIndex makes !! throw.
            activationIndex!!-1..activationIndex-1
        }
    }

    override fun new_(fullTrace: AlignerTrace<*>, newSharedState: SharedState) = copy(fullTrace = fullTrace, sharedState = newSharedState)

    /**
     * Equality and hashing go through the base equalsImpl and hashCodeImpl, not the data-class
     * defaults.
     */
    override fun equals(other: Any?): Boolean = other is ChainPrecedence && equalsImpl(other)

    override fun hashCode(): Int = hashCodeImpl()
}
