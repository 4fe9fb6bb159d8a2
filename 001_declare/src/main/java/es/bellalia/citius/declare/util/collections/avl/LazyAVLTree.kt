/*
 * Stores comparable values in an AVL tree. This class keeps only the root node and an element
 * count, and it passes each query to the root, giving a neutral result when the root is null.
 * Mutating calls replace root with whatever the node returns. Removals return a pair of the new
 * root and the removed node. Trees that are joined must share the same context object.
 */
package es.bellalia.citius.declare.util.collections.avl

/**
 * AVL Tree with support for applying lazy operations able to traverse multiple nodes to update the values.
 * Example: Simulate a map supporting adding given amount to the given range of indices.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "MemberVisibilityCanBePrivate")
open class LazyAVLTree<T : Comparable<T>>(
	/**
	 * Local context of the tree. Prevents mixing values from trees of different types.
	 */
	private val ctx: LazyAVLTreeCtx<T>
) : Collection<T> {

	constructor(ctx: LazyAVLTreeCtx<T>, values: List<T>) : this(ctx) {
		loadSorted(values)
	}

	/**
	 * Constructor used to construct trees with given root.
	 */
	constructor(
		ctx: LazyAVLTreeCtx<T>,
		value: T,
		left: LazyAVLTree<T>? = null,
		right: LazyAVLTree<T>? = null
	) : this(ctx) {
		load(value, left, right)
	}

	internal var root: LazyAVLTreeNode<T>? = null

	override var size: Int = 0

	/**
	 * Builds a balanced tree by using the middle element as root and recursing on each half, so
	 * the input must already be in ascending order. For five values the root is index 2, the left
	 * half holds indices 0 and 1, and the right half holds 3 and 4.
	 */
	fun loadSorted(sorted: List<T>) {
		size = sorted.size

		if (sorted.isEmpty()) {
			root = null
			return
		}

		// Exclude middle value
		val left = if (sorted.size > 1) LazyAVLTree(this.ctx, sorted.subList(0, sorted.size / 2)) else null
		// With two values the middle index is 1, so only a left child, built from index 0, exists.
		val right = if (sorted.size > 2) LazyAVLTree(this.ctx, sorted.subList(sorted.size / 2 + 1, sorted.size)) else null

		root = LazyAVLTreeNode(this.ctx, sorted[sorted.size / 2], left?.root, right?.root)
	}

	/**
	 * Joins two existing trees under a new root. The checks allow the two heights to differ by at
	 * most one, reject a tree with another context, and forbid children under a null value.
	 */
	private fun load(value: T?, left: LazyAVLTree<T>? = null, right: LazyAVLTree<T>? = null) {
		require(left == null || left.ctx == this.ctx) { "Left tree must have the same context" }
		require(right == null || right.ctx == this.ctx) { "Right tree must have the same context" }
		require(left == null || ((left?.root?.height ?: 0) <= 1 + (right?.root?.height ?: 0))) { "Left tree is too tall" }
		require(right == null || ((right?.root?.height ?: 0) <= 1 + (left?.root?.height ?: 0))) { "Right tree is too tall" }
		require(!(value == null && (left != null || right != null))) { "Empty tree must have no children" }

		root = if (value != null) LazyAVLTreeNode(this.ctx, value, left?.root, right?.root, null) else null
		size = (if (value != null) 1 else 0) + (left?.size ?: 0) + (right?.size ?: 0)
	}

	val height: Int
		get() = root?.height ?: 0

	fun findMin(): T? {
		return root?.findMin()
	}

	fun findMax(): T? {
		return root?.findMax()
	}

	fun ceiling(value: T?): T? {
		return root?.ceiling(value)
	}

	fun ceilingSequence(value: T?): Sequence<T> {
		return root?.ceilingSequence(value) ?: emptySequence()
	}

	fun floor(value: T?): T? {
		return root?.floor(value)
	}

	fun floorSequence(value: T?): Sequence<T> {
		return root?.floorSequence(value) ?: emptySequence()
	}

	fun add(value: T) {
		root = root?.add(value) ?: LazyAVLTreeNode(this.ctx, value)
		size++
	}

	/**
	 * Only a non-null removed node in the returned pair shows the value was present, so size drops
	 * only then.
	 */
	fun remove(value: T): T? {
		val result = root?.remove(value)
		root = result?.first
		if (result?.second != null) {
			size--
		}
		return result?.second?.value
	}

	fun removeMin(): T? {
		val result = root?.removeMin()
		root = result?.first
		// A null removed node means the tree was already empty, so size is reset to zero.
		if (result?.second == null) {
			size = 0
		} else {
			size--
		}
		return result?.second?.value
	}

	fun removeMax(): T? {
		val result = root?.removeMax()
		root = result?.first
		if (result?.second == null) {
			size = 0
		} else {
			size--
		}
		return result?.second?.value
	}

	fun update(updateRange: ClosedRange<T>, toUpdate: T) {
		root?.update(updateRange, toUpdate)
	}

	fun toList(): List<T> {
		return root?.toList() ?: listOf()
	}

	/**
	 * The copy keeps the same context object and takes the root's clone along with the stored
	 * size.
	 */
	fun clone(): LazyAVLTree<T> {
		return LazyAVLTree(this.ctx).also {
			it.root = this.root?.clone()
			it.size = this.size
		}
	}

	/**
	 * Equality and hashCode look only at size and the root nodes, never at the context.
	 */
	override fun equals(other: Any?): Boolean {
		return other is LazyAVLTree<*> &&
				this.size == other.size &&
				this.root == other.root
	}

	fun equalsWithBalance(other: LazyAVLTree<*>): Boolean {
		return this.size == other.size &&
				this.root?.equalsWithBalance(other.root) ?: (other.root == null)
	}

	override fun hashCode(): Int {
		return root?.hashCode() ?: 0
	}

	override fun toString(): String {
		return root?.toString() ?: "T()"
	}

	override fun containsAll(elements: Collection<T>): Boolean {
		return elements.all { this.contains(it) }
	}

	override fun contains(element: T): Boolean {
		return root?.contains(element) ?: false
	}

	override fun isEmpty(): Boolean {
		return size == 0
	}

	override fun iterator(): Iterator<T> {
		return root?.ceilingSequence(null)?.iterator() ?: emptyList<T>().iterator()
	}
}
