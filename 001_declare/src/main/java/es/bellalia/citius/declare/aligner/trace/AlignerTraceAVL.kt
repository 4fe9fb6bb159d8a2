/*
 * Keeps an editable trace of activity IDs as a lazy AVL tree ordered by position, plus one AVL
 * tree of positions per activity, so occurrence queries inside a range only walk matching
 * positions. Insertions and removals shift every later position by plus or minus one with lazy
 * range updates, applied to the trace tree and to every occurrence tree so both views stay in
 * step. Events whose names are not in the process map stay in the trace as -1 but enter no
 * occurrence tree.
 */
package es.bellalia.citius.declare.aligner.trace

import es.bellalia.citius.declare.log.Trace
import es.bellalia.citius.declare.process.Process
import es.bellalia.citius.declare.util.collections.avl.LazyAVLTree
import es.bellalia.citius.declare.util.collections.avl.LazyAVLTreeCtx

class AlignerTraceAVL: AlignerTrace<AlignerTraceAVL> {

    /**
     * Elements are ordered by position only, so the tree can be searched and range-updated by
     * index alone.
     */
    private var trace: LazyAVLTree<IndexEvent>

    /**
     * Slot i holds the ascending trace positions where activity i occurs, and the array length is
     * fixed at the process's activity count.
     */
    private val activityOccurrences: Array<LazyAVLTree<Int>>

    /**
     * Simple structure to store and order trace events.
     * - `index` is the position of the event in the trace.
     * - `event` is an activity ID.
     */
    private data class IndexEvent(val index: Int, val event: Int = NO_EVENT): Comparable<IndexEvent> {
        // The event is ignored here, so a position-only probe such as IndexEvent(3) matches the
        // stored event at position 3.
        override fun compareTo(other: IndexEvent): Int {
            return this.index.compareTo(other.index)
        }

        override fun toString(): String {
            return event.toString()
        }

        companion object {
            /**
             * Applies a pending delta s2 to element s1 by adding its index, so a delta of
             * IndexEvent(1) moves an event at position 4 to 5 and keeps its activity.
             */
            val ctx = LazyAVLTreeCtx<IndexEvent> { s1, s2 ->
                check(s2.event == NO_EVENT)
                IndexEvent(s1.index + s2.index, s1.event)
            }
            /**
             * Marks an IndexEvent as a position-only delta or probe, and the check above rejects
             * any delta that carries a real event.
             */
            const val NO_EVENT = -4535893
        }
    }

    /**
     * Encode a new trace into an AVL tree structure, using declare activity IDs as [Int].
     * Only activities of interest have to be included.
     * [process] is used to get activity IDs.
     */
    constructor(traceRaw: Trace, process: Process):
            this(process.activityMap.size) {

        val numActivitiesWithinProcess = process.activityMap.size
        // Positions are appended in trace order, so each list is already sorted when its tree is
        // built.
        val traceByRelevantActivity = Array<ArrayList<Int>>(numActivitiesWithinProcess) { ArrayList() }
        val sortedIndexEvents = ArrayList<IndexEvent>()

        for (ev in traceRaw.events.withIndex()) {
            // Unknown names get -1, which is stored in the trace but skipped for occurrences.
            val ev_id = process.activityMap[ev.value.name(process)] ?: -1

            // Add to relevant activity occurrences
            if (ev_id >= 0)
                traceByRelevantActivity[ev_id].add(ev.index)

            // Add to trace
            sortedIndexEvents.add(IndexEvent(ev.index, ev_id))
        }

        this.trace = LazyAVLTree(IndexEvent.ctx, sortedIndexEvents)

        // Convert sorted occurrence lists into trees
        for (acc in traceByRelevantActivity.withIndex()) {
            // Activities with no occurrences keep the empty tree made by the delegated
            // constructor.
            if (acc.value.isNotEmpty())
                activityOccurrences[acc.index] = LazyAVLTree(
                    LazyAVLTreeCtx<Int>{ s1, s2 ->
                        s1 + s2
                    },
                    acc.value
                )
        }

    }

    constructor(numActivitiesWithinProcess: Int) {
        this.trace = LazyAVLTree(IndexEvent.ctx)
        this.activityOccurrences = Array(numActivitiesWithinProcess)
        { LazyAVLTree(LazyAVLTreeCtx{ s1, s2 -> s1+s2 }) }
    }
    /**
     * Delegates first to get correctly sized arrays, then replaces each fresh tree with a clone of
     * the source's tree.
     */
    private constructor(toCopy: AlignerTraceAVL): this(toCopy.activityOccurrences.size) {
        this.trace = toCopy.trace.clone()
        for (act in this.activityOccurrences.indices) {
            this.activityOccurrences[act] = toCopy.activityOccurrences[act].clone()
        }
    }

    override val size
        get() = trace.size

    override fun clear() {
        this.trace = LazyAVLTree(IndexEvent.ctx)
        for (act in this.activityOccurrences.indices) {
            this.activityOccurrences[act] = LazyAVLTree(LazyAVLTreeCtx{x, y -> x+y})
        }
    }

    override fun add(index: Int, event: Int) {
        // Index may equal size, which appends at the end.
        if (index < 0 || index > size)
            throw IndexOutOfBoundsException("Index $index out of bounds for trace of size $size")
        // Add 1 to every occurrence after the position of the new event
        for (activity_occurrences in activityOccurrences) {
            // Shifts positions index through size up by one before inserting, e.g. occurrences 1
            // and 3 with add(1, x) become 2 and 4.
            activity_occurrences.update(index..size, 1)
        }
        // Add activity to list of occurrences
        if (event >= 0)
            activityOccurrences[event].add(index)
        // Add to the trace
        val endIndexEvent = IndexEvent(size)
        val indexEvent = IndexEvent(index, event)
        // Existing events from index onward are moved up by one first, so the new event can take
        // position index without clashing.
        addToTree(trace, indexEvent, IndexEvent(1), indexEvent..endIndexEvent)
    }
    private fun <T: Comparable<T>> addToTree(tree: LazyAVLTree<T>, toAdd: T, updateBeforeAdd: T, updateRange: ClosedRange<T>) {
        tree.update(updateRange, updateBeforeAdd)
        tree.add(toAdd)
    }

    override fun remove(index: Int) {
        val activity = get(index)

        // Subtract 1 to every occurrence after the position of the  removed event
        for (activity_occurrences in this.activityOccurrences) {
            // Positions after the removed one move down by one, e.g. 5 becomes 4 when index 3 is
            // removed.
            activity_occurrences.update(index + 1..size, -1)
        }
        // Remove activity to list of occurrences
        if (activity >= 0)
            activityOccurrences[activity].remove(index)

        // Remove from trace
        val indexEvent = IndexEvent(index, activity)
        // Removes first, then shifts later events down so no two share a position during the
        // update.
        removeFromTree(trace, indexEvent, IndexEvent(-1), IndexEvent(index+1)..IndexEvent(size))
    }

    /**
     * Positions do not move, so no range update is needed and only the stored activity changes.
     */
    override fun set(index: Int, event: Int) {
        // Remove current activity
        val currentActivity = get(index)
        if (currentActivity >= 0)
            activityOccurrences[currentActivity].remove(index)
        // Insert new activity
        if (event >= 0)
            activityOccurrences[event].add(index)

        // Replace in trace
        trace.remove(IndexEvent(index, currentActivity))
        trace.add(IndexEvent(index, event))
    }
    private fun <T: Comparable<T>> removeFromTree(tree: LazyAVLTree<T>, toRemove: T, updateAfterRemove: T, updateRange: ClosedRange<T>) {
        tree.remove(toRemove)
        tree.update(updateRange, updateAfterRemove)
    }

    override fun copy(): AlignerTraceAVL {
        return AlignerTraceAVL(this)
    }

    override fun get(index: Int): Int {
        // Floor finds the greatest stored position not above index, so a different position or
        // null means index is outside 0 until size.
        val found = trace.floor(IndexEvent(index, -1))
        if (found == null || found.index != index)
            throw IndexOutOfBoundsException("Index $index out of bounds for trace of size $size")
        return found.event
    }

    override fun occurrenceCount(activity: Int, range: IntRange): Int {
        // Counts in time linear in the matches, e.g. occurrences 2, 5 and 9 with range 3..9 give
        // 2.
        return activityOccurrences[activity]
            .ceilingSequence(range.first)
            .takeWhile { it <= range.last }.count()
    }

    override fun occurrence(activity: Int, range: IntRange, occurrenceIndex: Int, forward: Boolean): Int? {
        // occurrenceIndex counts from zero, and backward walks down from range.last, e.g.
        // occurrences 2, 5 and 9 over 0..9 with index 0 backward give 9; null when too few match.
        return if (forward) activityOccurrences[activity]
            .ceilingSequence(range.first)
            .takeWhile { it <= range.last }.elementAtOrNull(occurrenceIndex)
        else activityOccurrences[activity]
            .floorSequence(range.last)
            .takeWhile { it >= range.first }.elementAtOrNull(occurrenceIndex)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlignerTraceAVL) return false

        // Only the trace trees are compared, since the occurrence trees are derived from the same
        // events.
        return this.trace == other.trace
    }

    override fun hashCode(): Int {
        return trace.hashCode()
    }

    override fun toString(): String {
        return trace.toList().map { it.event }.toString()
    }

}
