package es.bellalia.citius.declare.log

import es.bellalia.citius.declare.util.cache.LRUCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion

/**
 * Groups equal traces, collecting the ids of all duplicates. Up to [bufferSize] distinct traces are kept;
 * when the buffer overflows the oldest one is emitted, and the rest are emitted once the source completes.
 */
fun Flow<Trace>.simplify(bufferSize: Int = 10000): Flow<Pair<Trace, Set<String>>> {
    val bufferedTraces = LRUCache<Trace, MutableSet<String>>(bufferSize + 1)
    return flatMapConcat { tr ->
        bufferedTraces.put(tr, (bufferedTraces[tr] ?: LinkedHashSet()).apply { add(tr.id) })
        // One trace is added per input, so emitting the oldest when one over keeps at most
        // bufferSize buffered.
        if (bufferedTraces.size > bufferSize) flowOf(bufferedTraces.deleteOldestValue()!!) else flowOf()
    }.onCompletion { bufferedTraces.entries.forEach { emit(it) } }
}
