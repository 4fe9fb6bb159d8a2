/*
 * Builds fix actions for constraints that bound how often some activities occur in a range of
 * trace positions. existenceFixes counts the matches and, when the count is outside the required
 * interval, returns either one action from existenceFixesAdd or one action per removal choice from
 * existenceFixesDelete; a count inside the interval gives no fixes.
 */
package es.bellalia.citius.declare.aligner.explicit.constraints

import es.bellalia.citius.declare.aligner.explicit.ExplicitAction
import es.bellalia.citius.declare.aligner.explicit.Modification
import es.bellalia.citius.declare.checker.trace.CheckerTrace

/**
 * Compute all possible fixes to satisfy a constraint that requires a number of occurrences within [requiredOccurrences] of the [activities] in [traceRange].
 */
fun existenceFixes(
    constr: ExplicitAlignerConstraint,
    trace: CheckerTrace,
    requiredOccurrences: IntRange,
    traceRange: IntRange,
    activities: List<Int>
): Sequence<ExplicitAction> {
    // The range may end at trace.size, one past the last event, so that inserts can target the end
    // of the trace.
    require(traceRange.first >= 0 && traceRange.last <= trace.size) {
        "The trace range $traceRange is out of bounds for the trace of size ${trace.size}"
    }
    // Counting and deleting use this copy clamped to lastIndex; only inserts receive the full
    // range.
    val nonAddTraceRange = traceRange.first .. (traceRange.last).coerceAtMost(trace.lastIndex)
    val foundOccurrences = if (nonAddTraceRange.isEmpty()) {
        0
    } else {
        activities.fold(0) { acc, act -> acc + trace.occurrenceCount(act, nonAddTraceRange) }
    }
    // Example: required 1..1 with 3 found gives 2 extra and 3 delete actions, one per pair;
    // required 2..MAX with 0 found gives one action holding 2 inserts.
    return if (foundOccurrences in requiredOccurrences) {
        sequenceOf()
    } else if (foundOccurrences >= requiredOccurrences.first) {
        if (foundOccurrences <= requiredOccurrences.last) {
            error("Unreachable code")
        } else {
            val extraOccurrences = foundOccurrences - requiredOccurrences.last
            existenceFixesDelete(constr, trace, extraOccurrences, nonAddTraceRange, activities).first
        }
    } else {
        val missingOccurrences = requiredOccurrences.first - foundOccurrences
        existenceFixesAdd(constr, missingOccurrences, traceRange, activities)
    }
}

/**
 * Returns a single action of missingOccurrences inserts, each allowing any of the activities
 * anywhere in the range; zero gives an action with no modifications.
 */
fun existenceFixesAdd(
    constr: ExplicitAlignerConstraint,
    missingOccurrences: Int,
    traceRange: IntRange,
    activities: List<Int>
) = sequenceOf(ExplicitAction((0..<missingOccurrences).map {
    // insert one of the activities at the trace range
    Modification.Insert(traceRange, activities)
}, constr))

fun existenceFixesDelete(
    constr: ExplicitAlignerConstraint,
    trace: CheckerTrace,
    extraOccurrences: Int,
    traceRange: IntRange,
    /**
     * Activities to remove. If `null`, then all activities in the [traceRange] are considered.
     */
    activities: List<Int>?
): Pair<Sequence<ExplicitAction>, List<Int>> {
    val allOccurrences = activities?.flatMap { act -> trace.occurrences(act, traceRange) } ?: traceRange.toList()
    // Capping at the available occurrences means Int.MAX_VALUE removes every one, as a single
    // combination.
    val m = extraOccurrences.coerceAtMost(allOccurrences.size)
    val removalPossibilities = sequence {
        // This early return also guarantees allOccurrences is non-empty before allOccurrences[0]
        // is read below.
        if (m == 0) {
            yield(listOf())
            return@sequence
        }
        val n = allOccurrences.size
        val result = Array<Int>(m) { allOccurrences[0] }
        // Enumerates every m-element combination in lexicographic order: stack entry k holds the
        // next index to try for slot k of result. For [a,b,c] with m=2 it yields [a,b], [a,c],
        // [b,c].
        val stack = mutableListOf(0)
        while (stack.isNotEmpty()) {
            var resIndex = stack.size - 1
            var arrIndex = stack[stack.lastIndex]
            stack.removeAt(stack.lastIndex)
            while (arrIndex < n) {
                result[resIndex++] = allOccurrences[arrIndex++]
                stack.add(arrIndex)
                if (resIndex == m) {
                    yield(result.toList())
                    break
                }
            }
        }
    }
    // Sorting is needed because allOccurrences is grouped per activity, not ordered by position.
    return removalPossibilities.map { occurrencesToRemove ->
        ExplicitAction(occurrencesToRemove.sortedDescending().map {
            // delete occurrences starting from the last one
            Modification.Delete(it)
        }, constr)
    } to allOccurrences
}
