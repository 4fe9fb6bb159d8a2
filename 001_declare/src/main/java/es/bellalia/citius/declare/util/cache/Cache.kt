package es.bellalia.citius.declare.util.cache

/**
 * Key-value store used by the searches and the log buffer.
 */
interface Cache<K, V> {
    val size: Int
    val entries: Sequence<Pair<K, V>>
    operator fun get(key: K): V?
    fun put(key: K, value: V): V?
    fun remove(key: K): V?
    fun clear()
}
