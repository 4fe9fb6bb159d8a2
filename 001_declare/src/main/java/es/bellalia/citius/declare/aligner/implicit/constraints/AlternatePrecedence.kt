/*
 * Models AlternatePrecedence as an unoptimised implicit constraint that needs at least one target
 * within a window ending at an activation, and targetRange computes that window.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import es.bellalia.citius.declare.aligner.trace.AlignerTraceAVL
import es.bellalia.citius.declare.process.Process

data class AlternatePrecedence(
    override val targetActs: List<Int>,
    override val activationActs: List<Int>,
    override val fullTrace: AlignerTrace<*> = AlignerTraceAVL(0),
    override val sharedState: SharedState = SharedState(0, AlignerImplicit(Process(emptySet()))),
) : ConstraintUnoptImplicit<AlternatePrecedence>() {
    /**
     * At least one target is required, with no practical upper bound.
     */
    override val targetOccurrences: IntRange
        get() = 1..Int.MAX_VALUE

    /**
     * activationIndex must be non-null, or the !! throws; an empty activationActs list or a null
     * occurrence yields a start of 0.
     */
    override fun targetRange(
        trace: AlignerTrace<*>,
        activationIndex: Int?,
        insert: Boolean
    ): IntRange {

        // Search starts after the latest activation occurring before activationIndex
        val startSearchingAt = activationActs
            .maxOfOrNull { trace.occurrence(it, 0..<activationIndex!!, 0, false) ?: 0 } ?: 0

        // When inserting, the activation's own index is a valid slot; otherwise the search stops
        // one event before it, so start 3 with index 8 gives 3..8 or 3..7.
        val searchUntil = if(insert) activationIndex!! else activationIndex!! - 1
        return startSearchingAt..searchUntil
    }

    override fun new_(
        fullTrace: AlignerTrace<*>,
        newSharedState: SharedState
    ): AlternatePrecedence = copy(fullTrace = fullTrace, sharedState = newSharedState)

    override fun equals(other: Any?): Boolean = other is AlternatePrecedence && equalsImpl(other)

    override fun hashCode(): Int = hashCodeImpl()

}
