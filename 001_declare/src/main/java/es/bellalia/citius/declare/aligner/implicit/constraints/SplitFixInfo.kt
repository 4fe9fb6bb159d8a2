package es.bellalia.citius.declare.aligner.implicit.constraints

import es.bellalia.citius.declare.aligner.implicit.actions.Fix

/** Pairs a [Fix] with an optional reason. */
data class SplitFixInfo(val fix: Fix, val reason: String? = null) {
    /** `true` if no reason is given. */
    val isUnchanged: Boolean
        get() = reason == null

    /**
     * Same layout as the default data-class format, and an absent reason prints as null.
     */
    override fun toString() = "SplitFixInfo(fix=$fix, reason=$reason)"
}
