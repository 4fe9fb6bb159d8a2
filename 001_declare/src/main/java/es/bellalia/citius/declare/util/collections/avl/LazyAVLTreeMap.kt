/*
 * Exposes the lazy AVL tree as a mutable map by storing key-value pairs ordered only by key.
 * Lookups build a probe pair with a null value, run the tree's ceiling search, and then check that
 * the key matches. Put edits an existing pair in place and otherwise adds a new one.
 */
package es.bellalia.citius.declare.util.collections.avl

/**
 * Lazy AVLTree implementation of MutableMap interface.
 */
@Suppress("MemberVisibilityCanBePrivate")
class LazyAVLTreeMap<K : Comparable<K>, V>(ctx: LazyAVLTreeCtx<MapPair<K, V?>>)
	: LazyAVLTree<LazyAVLTreeMap.MapPair<K, V?>>(ctx), MutableMap<K, V> {

	constructor(ctx: LazyAVLTreeCtx<MapPair<K, V?>>, values: List<MapPair<K, V?>>) : this(ctx) {
		loadSorted(values)
	}

	fun update(keys: ClosedRange<K>, by: MapPair<K, V?>) {
		// Both bounds become null-valued probes, which compare equal to stored pairs with the same
		// key.
		super.update(MapPair<K, V?>(keys.start, null)..MapPair<K, V?>(keys.endInclusive, null), by)
	}

	override fun containsKey(key: K): Boolean {
		return this.contains(MapPair(key, null))
	}

	override fun containsValue(value: V): Nothing {
		throw IllegalStateException("Would be inefficient to implement")
	}

	override fun get(key: K): V? {
		// Ceiling may return the next larger key, so a key mismatch means the key is absent; with
		// keys 2 and 5, get(3) finds 5 and returns null.
		return this.ceiling(MapPair(key, null))?.takeIf { it.key == key }?.value
	}

	override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
		get() {
			throw IllegalStateException("Would be inefficient to implement")
		}

	override val keys: MutableSet<K>
		get() {
			throw IllegalStateException("Would be inefficient to implement")
		}

	override val values: MutableCollection<V>
		get() {
			throw IllegalStateException("Would be inefficient to implement")
		}

	override fun clear() {
		root = null
		size = 0
	}

	override fun remove(key: K): V? {
		// super<LazyAVLTree> selects the tree's removal by element rather than this map's
		// override.
		return super<LazyAVLTree>.remove(MapPair(key, null))?.value
	}

	override fun putAll(from: Map<out K, V>) {
		from.entries.forEach {
			put(it.key, it.value)
		}
	}

	override fun put(key: K, value: V): V? {
		val maybe = ceiling(MapPair(key, null))

		if (maybe != null && maybe.key == key) {
			return maybe.value.also {
				// Changing the value in place keeps the tree order valid, because pairs compare by
				// key alone.
				maybe.value = value
			}
		}

		add(MapPair(key, value))
		return null
	}

	data class MapPair<K : Comparable<K>, V>(val key: K, var value: V?) : Comparable<MapPair<K, V>> {
		override fun compareTo(other: MapPair<K, V>): Int {
			return this.key.compareTo(other.key)
		}
	}
}
