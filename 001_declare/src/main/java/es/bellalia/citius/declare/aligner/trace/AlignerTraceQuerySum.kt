package es.bellalia.citius.declare.aligner.trace

import es.bellalia.citius.declare.checker.trace.CheckerTraceQuerySum
import es.bellalia.citius.declare.log.Trace
import es.bellalia.citius.declare.process.Process
import es.bellalia.citius.declare.util.collections.RangeSumQuery

/**
 * Aligner trace.
 */
class AlignerTraceQuerySum : CheckerTraceQuerySum, AlignerTrace<AlignerTraceQuerySum> {

    private constructor(numModelActivities: Int) : super(numModelActivities)

    /** Process a 'traceRaw' given a process model 'process'.
     * @param traceRaw The trace to process.
     * @param process The process model to reference.
     */
    constructor(traceRaw: Trace, process: Process) : super(
            traceRaw = traceRaw,
            process = process
    )

    /** Add an event 'event' at position 'index' of this trace.
     * @param index   Position at which to add the event.
     * @param event   Event index.
     */
    override fun add(index: Int, event: Int) {
        // Inserting shifts every later event one place right, so index must be in 0..size, and
        // index == size appends. Example: events [3, 5], add(1, 7) gives [3, 7, 5].
        events = IntArray(events.size + 1) { i -> when { i < index -> events[i]; i == index -> event; else -> events[i - 1] } }

        // Presences are rebuilt from the whole new events array after each edit, since every
        // position after the edit point may have shifted. Each edit therefore costs time linear in
        // the trace length.
        activityPresences = buildActivityPresencesFromEvents()
    }

    /** Delete an event at position 'index' of this trace.
     * @param index   Position of the event to delete.
     */
    override fun remove(index: Int) {
        // Index must be in 0 until size; on an empty trace the new size is -1 and array creation
        // throws. Example: [3, 7, 5], remove(1) gives [3, 5].
        events = IntArray(events.size - 1) { i -> if (i < index) events[i] else events[i + 1] }

        activityPresences = buildActivityPresencesFromEvents()
    }

    /** Set an event 'event' at position 'index' of this trace.
     * @param index   Position at which to set the event.
     * @param event   Event index.
     */
    override fun set(index: Int, event: Int) {
        // An index outside 0 until size matches no position, so the copy comes out unchanged and
        // no exception is thrown.
        events = IntArray(events.size) { i -> if (i == index) event else events[i] }

        activityPresences = buildActivityPresencesFromEvents()
    }

    /** Remove all events from this trace (making it empty). */
    override fun clear() {
        events = IntArray(0)

        activityPresences = buildActivityPresencesFromEvents()
    }

    /** WARNING: return a deep copy of this trace. */
    override fun copy(): AlignerTraceQuerySum {
        // The private constructor only needs the activity count. Events and presences are then
        // replaced by copies, with each RangeSumQuery copied too, so editing the copy never
        // changes this trace.
        val trace = AlignerTraceQuerySum(activityPresences.size)
        trace.events = events.copyOf()
        trace.activityPresences = activityPresences.map(RangeSumQuery::copy).toTypedArray()
        return trace
    }
}
