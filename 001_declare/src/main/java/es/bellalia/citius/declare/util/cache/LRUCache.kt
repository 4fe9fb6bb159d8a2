/*
 * Bounds a cache to capacity entries by evicting the least recently used one. A HashMap finds
 * nodes by key, and a doubly linked list orders them with the most recent at head and the least
 * recent at tail. Get and put move the touched node to the head, and an insert that pushes size
 * past capacity drops the tail.
 */
package es.bellalia.citius.declare.util.cache

class LRUCache<K, V>(private val capacity: Int) : Cache<K,V> {

    private class Node<K, V>(val key: K, var value: V, var next: Node<K, V>? = null, var prev: Node<K, V>? = null)

    private val map = HashMap<K, Node<K, V>>()
    private var head: Node<K, V>? = null
    private var tail: Node<K, V>? = null

    override val size: Int
        get() = map.size

    override fun clear() {
        map.clear()
        head = null
        tail = null
    }

    override operator fun get(key: K): V? {
        val node = map[key] ?: return null
        moveToHead(node)
        return node.value
    }

    override fun put(key: K, value: V): V? {
        // This is checked before the node goes into the map, so overwriting an existing key never
        // evicts.
        val isNew = map[key] == null
        val node = map[key] ?: Node(key, value)
        val oldValue = node.value
        node.value = value
        map[key] = node
        if (isNew) {
            // This runs before the new node is linked, so the evicted tail is the previous oldest:
            // with capacity 2, putting a, b and c leaves c, b.
            deleteOldestValueIfNeed()
        }
        moveToHead(node)
        // Only the first insert into an empty list has a null tail here, and that node then
        // becomes both ends.
        if (tail == null) tail = node
        return if (isNew) {
            null
        } else {
            oldValue
        }
    }

    override fun remove(key: K): V? {
        val node = map[key] ?: return null
        map.remove(key)
        if (node == head) {
            head = head?.next
        } else {
            node.prev?.next = node.next
        }
        if (node == tail) {
            tail = tail?.prev
        } else {
            node.next?.prev = node.prev
        }
        return node.value
    }

    override val entries: Sequence<Pair<K, V>> get() {
        // Order follows the HashMap, not recency.
        return map.asSequence().map { it.key to it.value.value }.asSequence()
    }

    private fun moveToHead(node: Node<K, V>) {
        if (node == head) {
            return
        }
        if (node == tail) {
            tail = tail?.prev
        }
        node.prev?.next = node.next
        node.next?.prev = node.prev
        node.next = head
        node.prev = null
        head?.prev = node
        head = node
    }

    private fun deleteOldestValueIfNeed() {
        if (map.size <= capacity) return
        deleteOldestValue()
    }

    fun deleteOldestValue(): Pair<K, V>? {
        val old = tail ?: return null
        tail = tail?.prev
        tail?.next = null
        // The list is empty once the last node is evicted
        if (tail == null) head = null
        map.remove(old.key)
        return old.key to old.value
    }

}
