/*
 * Declares the Init constraint for the implicit aligner. The ConstraintUnoptImplicit base checks
 * it through the target range and the allowed occurrence count that this class supplies. With no
 * activation activities, the check runs once over the trace head. new_ rebuilds the constraint
 * around a new trace and SharedState while keeping its targets.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.process.Process
import kotlin.math.min

// ========================
// INIT
// ========================

data class Init(
    override val targetActs: List<Int>,
    override val fullTrace: AlignerTrace<*> = AlignerTraceAVL(0),
    override val sharedState: SharedState = SharedState(0, AlignerImplicit(Process(setOf())))
): ConstraintUnoptImplicit<Init>() {

    // Constant 0
    override val activationActs: List<Int>? get() = null
    /**
     * When inserting, the range is 0..0. Otherwise an empty trace (size 0) gives 0..-1, an empty
     * range, and any non-empty trace gives 0..0, so only the first position is examined.
     */
    override fun targetRange(trace: AlignerTrace<*>, activationIndex: Int?, insert: Boolean) =
        0..(if (insert) 0 else min(trace.size-1, 0))

    /**
     * At least one target is required inside that one-slot range, with no upper limit.
     */
    override val targetOccurrences get() = 1..Int.MAX_VALUE

    // Copy
    override fun new_(fullTrace: AlignerTrace<*>, newSharedState: SharedState) =
        copy(fullTrace = fullTrace, sharedState = newSharedState)

    // == and hashcode
    override fun equals(other: Any?) = other is Init && this.equalsImpl(other)
    override fun hashCode() = this.hashCodeImpl()
}
