package es.bellalia.citius.declare.aligner.trace

import es.bellalia.citius.declare.checker.trace.CheckerTrace

/**
 * Internal representation of a trace for the _DECLARE Aligner_.
 *
 * This interface offers the ability to mutate the trace (add/remove activities at a given position).
 */
interface AlignerTrace<T: AlignerTrace<T>> : CheckerTrace, Collection<Int> {

    /**
     * Inserts an event into this trace at the specified position, shifting the following events to the right.
     *
     * @param index Position where the event will be inserted.
     * @param event Event to be inserted.
     */
    fun add(index: Int, event: Int)

    /**
     * Removes the event at the specified position.
     *
     * All the subsequent events are moved to the left, repositioning the trace.
     *
     * @param index Position of the event to be removed.
     */
    fun remove(index: Int)

    /**
     * Replaces the event at the specified position.
     *
     * @param index Position where the event will be replaced.
     * @param event Event to be set.
     */
    operator fun set(index: Int, event: Int) {
        // Removing first and then inserting at the same index leaves the size unchanged and the
        // following events in place, so the index must already hold an event.
        remove(index)
        add(index, event)
    }

    /**
     * Removes all events from this trace.
     */
    fun clear() {
        // The count is read once before the loop, and each removal shifts the rest left, so
        // removing index 0 that many times empties the trace.
        repeat(this.size) {
            remove(0)
        }
    }

    /**
     * Returns true if the trace is empty, false otherwise.
     */
    override fun isEmpty(): Boolean {
        return this.size == 0
    }

    /**
     * Returns true if the trace contains the specified event, false otherwise.
     */
    override fun contains(element: Int): Boolean {
        // Every event is read before the search, so this never stops early.
        return this.indices.map { i -> this[i] }.contains(element)
    }

    /**
     * Returns true if the trace contains all events of the specified collection, false otherwise.
     */
    override fun containsAll(elements: Collection<Int>): Boolean {
        // An empty collection always gives true.
        return elements.all { x -> this.contains(x) }
    }

    /**
     * Returns an iterator (sequence) over the events of this trace.
     */
    override fun iterator(): Iterator<Int> {
        // The index range is fixed when the iterator is created, while each event is read lazily
        // as the iterator advances.
        return this.indices.asSequence().map { i -> this[i] }.iterator()
    }

    /**
     * Copy this AlignerTrace.
     *
     * @return A new AlignerTrace of the same type.
     */
    fun copy(): T

}
