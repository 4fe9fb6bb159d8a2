/*
 * Wraps a source sequence so that iterating it goes through DistinctIterator with a key selector
 * and a duplicate callback.
 */
package es.bellalia.citius.declare.aligner.explicit.util

import kotlin.sequences.Sequence

class DistinctSequence<T, K> (
    private val source: Sequence<T>,
    private val keySelector: (T) -> K,
    private val notifyDuplicates: (T) -> Unit = {}
) : Sequence<T> {
    // Each call starts a new DistinctIterator over a new source iterator, so no iteration state is
    // shared between passes.
    override fun iterator(): Iterator<T> = DistinctIterator(source.iterator(), keySelector, notifyDuplicates)
}
