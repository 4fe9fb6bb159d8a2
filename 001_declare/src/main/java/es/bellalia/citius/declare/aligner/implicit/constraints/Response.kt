/*
 * Defines Response, where at least one target must occur after the activation position. The base
 * class uses targetRange to find where targets count, and it uses new_ to get a copy holding the
 * current trace and shared state.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.process.Process

/** Represents an implicit Response constraint. */
data class Response(
    override val activationActs: List<Int>,
    override val targetActs: List<Int>,
    override val fullTrace: AlignerTrace<*> = AlignerTraceAVL(0),
    override val sharedState: SharedState = SharedState(0, AlignerImplicit(Process(emptySet())))
) : ConstraintUnoptImplicit<Response>() {
    override val targetOccurrences: IntRange
        get() = 1..Int.MAX_VALUE

    /**
     * A non-null activationIndex is required, and starting one past it leaves out the activation's
     * own position. With an activation at 2 in a trace of size 5, insert gives 3..5 and the other
     * branch gives 3..4. An activation at the last index leaves the non-insert range empty.
     */
    override fun targetRange(trace: AlignerTrace<*>, activationIndex: Int?, insert: Boolean): IntRange {
        return if (insert) activationIndex!! + 1..trace.size else activationIndex!! + 1 until trace.size
    }

    override fun new_(fullTrace: AlignerTrace<*>, newSharedState: SharedState): Response {
        return this.copy(fullTrace = fullTrace, sharedState = newSharedState)
    }

    override fun equals(other: Any?): Boolean = other is Response && equalsImpl(other)

    override fun hashCode(): Int = hashCodeImpl()
}
