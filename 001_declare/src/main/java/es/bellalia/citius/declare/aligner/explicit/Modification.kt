/*
 * Describes an edit to a trace. An Insert tries each listed activity at every position of an
 * inclusive range. A Delete removes the event at one index. apply turns the edit into one copied
 * trace per concrete choice. Each copy is paired with a ModificationInstance that records the
 * position, move type and activity.
 */
package es.bellalia.citius.declare.aligner.explicit

import es.bellalia.citius.declare.aligner.report.AlignmentMoveType
import es.bellalia.citius.declare.aligner.trace.AlignerTrace

import kotlin.ranges.IntRange

sealed class Modification(private val range: IntRange, private val acts: List<Int>) {
    class Insert(range: IntRange, acts: List<Int>) : Modification(range, acts) {
        init {
            // The range must be non-empty, so 2..1 is rejected; positions are not checked against
            // the trace length here.
            require(range.first <= range.last) { "Invalid range $range" }
            require(acts.isNotEmpty()) { "Insert action requires at least one activity" }
        }
    }

    class Delete(index: Int) : Modification(index..index, emptyList()) {
        init {
            // Only negative indexes are rejected; the upper bound depends on the trace passed to
            // apply.
            require(index >= 0) { "Invalid index $index" }
        }
    }

    internal fun apply(trace: AlignerTrace<*>): List<Pair<AlignerTrace<*>, ModificationInstance>> {
        // Capacity equals the number of results: Insert(0..2, [a, b]) gives 3 × 2 = 6, and Delete
        // gives 1 × 1 = 1.
        val newTraces = ArrayList<Pair<AlignerTrace<*>, ModificationInstance>>(range.count() * acts.size.coerceAtLeast(1))

        when(this) {
            is Insert -> {
                for (at in range) {
                    for (act in acts) {
                        val newTrace = trace.copy()
                        newTrace.add(at, act)
                        newTraces.add(newTrace to ModificationInstance(at, AlignmentMoveType.MODEL, act))
                    }
                }
            }
            is Delete -> {
                val newTrace = trace.copy()
                newTrace.remove(range.first)
                // A delete carries no activity, so act is stored as -1 and the move is recorded as
                // a log move.
                newTraces.add(newTrace to ModificationInstance(range.first, AlignmentMoveType.LOG, -1))
            }
        }

        return newTraces
    }

    override fun toString() = "${this::class.simpleName}($range, $acts)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so an Insert never equals a Delete even with the same range and
        // activities.
        if (other?.javaClass != javaClass) return false

        other as Modification

        if (range != other.range) return false
        if (acts != other.acts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = range.hashCode()
        result = 31 * result + acts.hashCode()
        return result
    }
}
