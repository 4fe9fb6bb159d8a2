/*
 * Defines Precedence, where at least one target must occur and is searched for only before the
 * activation position. The shared base class calls targetRange to learn where targets count, and
 * calls new_ to rebuild the constraint as the trace and shared state change.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.process.Process

/** Represents an implicit Precedence constraint. */
data class Precedence(
    override val targetActs: List<Int>,
    override val activationActs: List<Int>,
    override val fullTrace: AlignerTrace<*> = AlignerTraceAVL(0),
    override val sharedState: SharedState = SharedState(0, AlignerImplicit(Process(emptySet())))
) : ConstraintUnoptImplicit<Precedence>() {
    override val targetOccurrences: IntRange
        get() = 1..Int.MAX_VALUE

    /**
     * Both branches need a non-null activationIndex and throw without one. With insert the range
     * is inclusive, so an activation at 3 gives 0..3; without insert it gives 0..2.
     */
    override fun targetRange(trace: AlignerTrace<*>, activationIndex: Int?, insert: Boolean): IntRange {
        return if (insert) 0..activationIndex!! else 0 until activationIndex!!
    }

    override fun new_(fullTrace: AlignerTrace<*>, newSharedState: SharedState): Precedence {
        return this.copy(fullTrace = fullTrace, sharedState = newSharedState)
    }

    override fun equals(other: Any?): Boolean = other is Precedence && equalsImpl(other)

    override fun hashCode(): Int = hashCodeImpl()
}
