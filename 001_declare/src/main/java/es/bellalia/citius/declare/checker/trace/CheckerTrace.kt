package es.bellalia.citius.declare.checker.trace

/**
 * Read-only trace of activity IDs, as queried by the checker (-1 marks an activity not in the model).
 */
interface CheckerTrace {
    val size: Int

    val indices: IntRange get() = 0 until size

    val lastIndex: Int get() = size - 1

    operator fun get(index: Int): Int

    /** Number of occurrences of [activity] within [range]. */
    fun occurrenceCount(activity: Int, range: IntRange = indices): Int

    /**
     * Position of the [occurrenceIndex]-th occurrence (0 is the nearest) of [activity] within [range], counted from
     * range.first when [forward], from range.last otherwise; null if there is none.
     */
    fun occurrence(activity: Int, range: IntRange = indices, occurrenceIndex: Int = 0, forward: Boolean = true): Int?

    /** Positions of all occurrences of [activity] within [range], in ascending order. */
    fun occurrences(activity: Int, range: IntRange = indices): Sequence<Int> =
        generateSequence(occurrence(activity, range)) { occurrence(activity, it + 1..range.last) }
}
