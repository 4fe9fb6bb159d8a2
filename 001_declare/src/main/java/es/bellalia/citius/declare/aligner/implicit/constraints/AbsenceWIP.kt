/*
 * Expresses Absence as an ExistenceLikeWIP that works on a reduced trace of ReducedEvent items,
 * with allowed target count 0 until n, so n = 1 forbids any occurrence.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.AlignerImplicit
import es.bellalia.citius.declare.aligner.implicit.states.SharedState
import es.bellalia.citius.declare.process.Process

/**
 * @see Absence
 */
data class AbsenceWIP(
    val n: Int,
    override val targetActs: List<Int>,
    override val reducedTrace: List<ReducedEvent> = listOf(),
    override val sharedState: SharedState = SharedState(0, AlignerImplicit(Process(emptySet()))),
) : ExistenceLikeWIP<AbsenceWIP>(0 until n, targetActs, reducedTrace)
{
    /**
     * Copies the constraint with the new reduced trace and shared state, while n and targetActs
     * stay fixed.
     */
    override fun new(
        reducedTrace: List<ReducedEvent>,
        sharedState: SharedState
    ): AbsenceWIP = copy(reducedTrace = reducedTrace, sharedState = sharedState)

    /**
     * Comparison goes through equalsImpl rather than data-class field equality.
     */
    override fun equals(other: Any?): Boolean = other is AbsenceWIP && equalsImpl(other)

    override fun hashCode(): Int = hashCodeImpl()

    /**
     * Supplies n and targetActs as the argument text for toStringImpl.
     */
    override fun toString(): String = toStringImpl("$n, $targetActs")
}
