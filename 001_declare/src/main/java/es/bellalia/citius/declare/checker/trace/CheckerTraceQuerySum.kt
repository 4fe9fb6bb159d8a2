/*
 * Stores a trace as activity ids plus one RangeSumQuery per model activity over 0/1 presence
 * flags, so counts and k-th occurrences in a range come from sum queries instead of scans.
 * Subclasses use the protected constructor and fields to fill events themselves, and must then
 * rebuild the presences, which are derived from events.
 */
package es.bellalia.citius.declare.checker.trace

import es.bellalia.citius.declare.log.Trace
import es.bellalia.citius.declare.process.Process
import es.bellalia.citius.declare.util.collections.RangeSumQuery
import es.bellalia.citius.declare.util.misc.intersect

/**
 * Trace of activity IDs with, per model activity, a range sum query over its 0/1 presences.
 */
open class CheckerTraceQuerySum protected constructor(numModelActivities: Int) : CheckerTrace {
    protected var events = IntArray(0)
    protected var activityPresences = Array(numModelActivities) { RangeSumQuery(IntArray(0)) }

    constructor(traceRaw: Trace, process: Process) : this(process.activityMap.size) {
        // Names missing from the activity map become -1, which has no presence array, so such
        // events are never counted.
        events = traceRaw.events.map { process.activityMap[it.name(process)] ?: -1 }.toIntArray()
        activityPresences = buildActivityPresencesFromEvents()
    }

    /**
     * The number of arrays comes from the current presences, that is, the activity count given to
     * the constructor.
     */
    protected fun buildActivityPresencesFromEvents() = Array(activityPresences.size) { act ->
        RangeSumQuery(IntArray(events.size) { i -> if (events[i] == act) 1 else 0 })
    }

    override val size get() = events.size

    override fun get(index: Int) = events[index]

    /**
     * The range is clipped to the trace first, so ranges past either end are accepted.
     */
    override fun occurrenceCount(activity: Int, range: IntRange) =
        activityPresences[activity].querySum(range intersect indices)

    /**
     * Looks for the position where the count reaches occurrenceIndex + 1, so index 0 needs one
     * occurrence; events [2, 5, 2], activity 2, index 1 forward give 2.
     */
    override fun occurrence(activity: Int, range: IntRange, occurrenceIndex: Int, forward: Boolean) =
        activityPresences[activity].querySumMinimum(range intersect indices, occurrenceIndex + 1, forward)

    /**
     * Only the event ids are compared, since the presences are derived from them.
     */
    override fun equals(other: Any?) = other is CheckerTraceQuerySum && events.contentEquals(other.events)

    override fun hashCode() = events.contentHashCode()

    override fun toString() = events.contentToString()
}
