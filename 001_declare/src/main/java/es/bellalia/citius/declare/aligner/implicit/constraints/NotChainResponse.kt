/*
 * Declares NotChainResponse for the implicit aligner: the mirror of NotChainPrecedence, looking at
 * the slot right after each activation instead of the slot before. The ConstraintUnoptImplicit
 * base receives activation and target activities, the range, and an allowed count of zero. new_
 * carries it onto a new trace and SharedState.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.process.Process
import kotlin.math.min

data class NotChainResponse(
    override val activationActs: List<Int>,
    override val targetActs: List<Int>,
    override val fullTrace: AlignerTrace<*> = AlignerTraceAVL(0),
    override val sharedState: SharedState = SharedState(0, AlignerImplicit(Process(setOf())))
): ConstraintUnoptImplicit<NotChainResponse>() {

    // Constant 0
    override val targetOccurrences get() = 0..0
    /**
     * activationIndex must be non-null. For activation 2 in a trace of 6 events, the range is
     * 3..3. For an activation at the last index 5, it is 6..5, which is empty, unless inserting,
     * which gives 6..6.
     */
    override fun targetRange(trace: AlignerTrace<*>, activationIndex: Int?, insert: Boolean): IntRange =
        (activationIndex!! + 1)..(if (insert) activationIndex + 1 else min(activationIndex + 1, trace.lastIndex))

    // Copy
    override fun new_(fullTrace: AlignerTrace<*>, newSharedState: SharedState) =
        copy(fullTrace = fullTrace, sharedState = newSharedState)

    // == and hashcode
    override fun equals(other: Any?) = other is NotChainResponse && this.equalsImpl(other)
    override fun hashCode() = this.hashCodeImpl()
}
