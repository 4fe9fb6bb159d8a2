package es.bellalia.citius.declare.aligner.implicit.constraints

/**
 * Existence-like constraint over a reduced trace: the counted activities may appear anywhere in the trace.
 */
abstract class ExistenceLikeWIP<T : ExistenceLikeWIP<T>>(
    override val targetOccurrences: IntRange,
    override val targetActs: List<Int>,
    override val reducedTrace: List<ReducedEvent>
) : ImplicitConstraintWIP<T>() {
    /** No activation acts, so the whole trace is in scope. */
    override val activationActs: List<Int>?
        get() = null

    /** Insertion also allows the slot after the last event. */
    override fun targetRange(activationIndex: IntRange?, insert: Boolean) =
        if (insert) 0..sharedState.traceSize else 0 until sharedState.traceSize
}
