/*
 * Constraint on the end of the trace: one of targetActs must occur at least once inside the range
 * targetRange gives, which is either the last event or the slot after it. It has no activation,
 * and new_ copies it onto a new trace and shared state.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.process.Process

data class End(
        override val targetActs: List<Int>,
        override val fullTrace: AlignerTrace<*> = AlignerTraceAVL(0),
        override val sharedState: SharedState = SharedState(0, AlignerImplicit(Process(setOf())))
) : ConstraintUnoptImplicit<End>() {
    override fun new_(fullTrace: AlignerTrace<*>, newSharedState: SharedState) =
            copy(fullTrace = fullTrace, sharedState = newSharedState)

    override val activationActs get() = null
    override val targetOccurrences get() = 1..Int.MAX_VALUE

    /**
     * With trace size 5, insert gives 5..5, which appends after the last event, and otherwise 4
     * until 5, which is index 4 only. An empty trace gives the empty range 0 until 0.
     */
    override fun targetRange(trace: AlignerTrace<*>, activationIndex: Int?, insert: Boolean) =
            if (insert) trace.size..trace.size
            else Math.max(0, trace.size - 1) until trace.size

    /**
     * Equality goes through equalsImpl instead of the generated data-class version.
     */
    override fun equals(other: Any?) = other is End && equalsImpl(other)
    override fun hashCode() = hashCodeImpl()
}
