package es.bellalia.citius.declare.aligner.explicit.util

/**
 * Yields the items of source whose key was not seen before; every skipped item is passed to
 * notifyDuplicates.
 */
class DistinctIterator<T, K>(
    private val source: Iterator<T>,
    private val keySelector: (T) -> K,
    private val notifyDuplicates: (T) -> Unit
) : AbstractIterator<T>() {
    private val observed = HashSet<K>()

    override fun computeNext() {
        while (source.hasNext()) {
            val next = source.next()
            if (observed.add(keySelector(next))) return setNext(next)
            notifyDuplicates(next)
        }
        done()
    }
}
