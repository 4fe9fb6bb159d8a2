/*
 * Stores every entry in one insertion-ordered map with no eviction, so entries leave only through
 * remove or clear.
 */
package es.bellalia.citius.declare.util.cache

/**
 * Unlimited size cache. Uses a regular [MutableMap] as storage.
 */
class InfiniteCache<K,V> : Cache<K,V> {

    private val cache = mutableMapOf<K,V>()

    override val size: Int
        get() = cache.size

    override fun get(key: K): V? {
        return cache[key]
    }

    override fun put(key: K, value: V): V? {
        return cache.put(key,value)
    }

    override fun remove(key: K): V? {
        return cache.remove(key)
    }

    /**
     * Pairs are built lazily from the live map each time the sequence is iterated.
     */
    override val entries: Sequence<Pair<K, V>> get() {
        return cache.entries.asSequence().map { it.key to it.value }
    }

    override fun clear() {
        cache.clear()
    }
}
