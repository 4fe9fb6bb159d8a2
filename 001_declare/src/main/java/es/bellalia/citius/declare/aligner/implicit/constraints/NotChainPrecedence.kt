/*
 * Declares NotChainPrecedence for the implicit aligner, giving the ConstraintUnoptImplicit base
 * its activation and target activities, a per-activation target range and an allowed count of
 * zero. The base calls targetRange with each activation index. new_ copies the constraint onto a
 * new trace and SharedState.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.process.Process

// ========================
// NOT CHAIN PREC
// ========================

data class NotChainPrecedence(
    override val targetActs: List<Int>,
    override val activationActs: List<Int>,
    override val fullTrace: AlignerTrace<*> = AlignerTraceAVL(0),
    override val sharedState: SharedState = SharedState(0, AlignerImplicit(Process(setOf())))
): ConstraintUnoptImplicit<NotChainPrecedence>() {

    // Constant 0
    override val targetOccurrences get() = 0..0
    /**
     * activationIndex must be non-null. For activation 4, the range is 3..3 (the event just before
     * it), or 4..4 when inserting. For activation 0 without insert, the range is -1..-1.
     */
    override fun targetRange(trace: AlignerTrace<*>, activationIndex: Int?, insert: Boolean) =
        if (insert) activationIndex!!..activationIndex else activationIndex!!-1..activationIndex!!-1

    // Copy
    override fun new_(fullTrace: AlignerTrace<*>, newSharedState: SharedState) =
        copy(fullTrace = fullTrace, sharedState = newSharedState)

    // == and hashcode
    override fun equals(other: Any?) = other is NotChainPrecedence && this.equalsImpl(other)
    /**
     * Equality and hashing go through the shared equalsImpl and hashCodeImpl rather than the
     * data-class defaults.
     */
    override fun hashCode() = this.hashCodeImpl()
}
