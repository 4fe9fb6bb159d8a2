/*
 * Defines the chain-response constraint, where a target activity must come immediately after each
 * activation. targetRange computes the single allowed target position, and new_ copies the
 * constraint with an updated trace and shared state.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.process.Process

data class ChainResponse (
    override val activationActs: List<Int>,
    override val targetActs: List<Int>,
    override val fullTrace: AlignerTrace<*> = AlignerTraceAVL(0),
    override val sharedState: SharedState = SharedState(0, AlignerImplicit(Process(emptySet())))
) : ConstraintUnoptImplicit<ChainResponse>() {
    override val targetOccurrences = 1..Int.MAX_VALUE

    override fun targetRange(trace: AlignerTrace<*>, activationIndex: Int?, insert: Boolean): IntRange {
        // Plus 1 because the target must occur right after the activation
        return activationIndex!!+1.. if(insert) activationIndex+1 else kotlin.math.min(activationIndex + 1, trace.lastIndex)
    }

    override fun new_(fullTrace: AlignerTrace<*>, newSharedState: SharedState) = copy(fullTrace = fullTrace, sharedState = newSharedState)

    /**
     * Compares through the base equalsImpl, so the data-class field comparison is not used.
     */
    override fun equals(other: Any?): Boolean = other is ChainResponse && equalsImpl(other)

    override fun hashCode(): Int = hashCodeImpl()
}
