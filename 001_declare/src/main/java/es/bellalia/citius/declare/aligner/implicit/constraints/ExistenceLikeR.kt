/*
 * Base for replayable existence-like constraints; the occurrence range, target acts and trace are
 * fixed at construction, and there are no activation acts.
 */
package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.trace.AlignerTrace
import kotlin.ranges.IntRange

/**
 * Replayable existence-like constraint.
 */
abstract class ExistenceLikeR<T : ConstraintUnoptImplicit<T>>(
        override val targetOccurrences: IntRange,
        override val targetActs       : List<Int>,
        override val fullTrace        : AlignerTrace<*>
) : ConstraintUnoptImplicit<T>() {
    override val activationActs: List<Int>?
        get() = null

    /**
     * Insertion may go into any gap, including after the last event, so a trace of size 3 gives
     * 0..3; otherwise only the existing positions 0..2 count.
     */
    override fun targetRange(
            trace            : AlignerTrace<*>,
            activationIndex: Int?,
            insert                 : Boolean
    ) = if (insert) 0..trace.size else trace.indices
}
