package es.bellalia.citius.declare.util.collections.avl

/**
 * @param min The minimum value in the subtree rooted by this node.
 * @param max The maximum value in the subtree rooted by this node.
 * @param height The height of the subtree rooted by this node.
 *              The height of a [LazyAVLTreeNode] is 1 plus the height of its highest child, or 1 if it is a leaf.
 *
 * @param lazyUpdate Only if non-null:
 * * the subtree rooted by this node has been modified but
 * * the modification has not been applied to the node or its children.
 *
 * While a non-null [lazyUpdate] also applies to itself,
 * the [min], [max] and [valueRaw] do not take it into account.
 *
 * To retrieve the actual, up-to-date value of the node it is recommended to use [value].
 *
 * @param lazyRange If [lazyUpdate] is not null, this is range under which the [lazyUpdate] should be applied.
 */
internal class LazyAVLTreeNode<T : Comparable<T>>(
  private val ctx: LazyAVLTreeCtx<T>,
  private var valueRaw: T,
  private var left: LazyAVLTreeNode<T>? = null,
  private var right: LazyAVLTreeNode<T>? = null,
  private var lazyUpdate: T? = null,
  private var lazyRange: ClosedRange<T> = valueRaw..valueRaw,
  private var lazyCloned: Boolean = false
) {
  private var min = valueRaw
    private set
  private var max = valueRaw
    private set
  var height: Int = 1
    private set

  init {
    updateHeight()
    updateMinAndMax()
  }

  /**
   * The value of this node.
   * It is important it should be read only after applying possible [lazyUpdate].
   */
  val value: T get() {
    applyLazy()
    return valueRaw
  }

  // The height of the left child tree, or 0 if there is none.
  private val leftHeight: Int get() = left?.height ?: 0
  // The height of the right child tree, or 0 if there is none.
  private val rightHeight: Int get() = right?.height ?: 0
  // The balance factor indicates how difference between the heights of left child tree and the heights of right child tree
  // The node is balanced if its balance factor is "-1", "0" or "1"
  private val balanceFactor get() = rightHeight - leftHeight

  /**
   * The ceiling of x is the smallest value at or above x, so x is present exactly when that value
   * equals x.
   */
  operator fun contains(x: T) = lookUp(x, true).firstOrNull() == x

  /**
   * @return The minimum value in the tree.
   */
  fun findMin(): T {
    applyLazy()
    return min
  }

  /**
   * @return The maximum value in the tree.
   */
  fun findMax(): T {
    applyLazy()
    return max
  }

  fun ceiling(value: T?) = lookUp(value, true).firstOrNull()
  fun ceilingSequence(value: T?) = lookUp(value, true)
  fun floor(value: T?) = lookUp(value, false).firstOrNull()
  fun floorSequence(value: T?) = lookUp(value, false)

  /**
   * @return If [ceiling] is true, the values greater than or equal to [value] in ascending order;
   * otherwise, the values smaller than or equal to [value] in descending order.
   * A null [value] places no bound.
   *
   * Traverses the tree iteratively.
   */
  private fun lookUp(value: T?, ceiling: Boolean): Sequence<T> = sequence {
    // The stack holds nodes whose value passed the bound but has not been yielded yet; its top is
    // always the next value in order.
    val stack = mutableListOf<LazyAVLTreeNode<T>>()
    var node: LazyAVLTreeNode<T>? = this@LazyAVLTreeNode
    var descend = false

    while (true) {
      if (descend) {
        // After a node is yielded, the next candidates are in its right subtree (or left, for
        // floor).
        node = if (ceiling) node?.right else node?.left
        descend = false
        continue
      }

      // Travel via inorder until we reach a leaf node
      node = lookUpFillStack(node, value, ceiling, stack)

      if (stack.isEmpty()) {
        break
      }
      val nodeToYield = stack.removeAt(stack.lastIndex)
      yield(nodeToYield.value)
      node = nodeToYield
      descend = true
    }
  }

  /**
   * Fills the stack with the nodes that are candidates to be the ceiling or floor of [value].
   */
  private fun lookUpFillStack(
    node: LazyAVLTreeNode<T>?,
    value: T?,
    ceiling: Boolean,
    stack: MutableList<LazyAVLTreeNode<T>>
  ): LazyAVLTreeNode<T>? {
    var node1 = node
    while (node1 != null) {
      val node1Value = node1.value
      //Positive compareToRes indicates that current node is using smaller value than desired ceiling,
      //Negative and zero value of compareToRes indicates that current node is using larger value than desired ceiling, or it may be the desired ceiling.
      val compareToRes: Int = value?.compareTo(node1Value) ?: (if (ceiling) -1 else 1)
      // Checking that the element of the current node falls within the desired range for ceiling and floor operations
      val isNodeInWantedDirection =
        if (ceiling) compareToRes <= 0
        else compareToRes >= 0

      // A node that passes goes on the stack, and the walk continues toward smaller candidates. A
      // node that fails is skipped, with only its other side explored.
      val nextNode = if (isNodeInWantedDirection) {
        // Add current node to the candidates stack
        stack.add(node1)
        if (ceiling) node1.left else node1.right
      } else {
        if (ceiling) node1.right else node1.left
      }
      node1 = nextNode
    }
    // The loop only exits on null, so this always returns null.
    return node1
  }

  /**
   * Adds a new node to the AVL Tree [toAdd] to the tree.
   * @return the new root of the tree.
   *
   * The tree is balanced after the insertion following the AVL invariants:
   * - The height of the left subtree and right subtree of every node differ by at most one.
   */
  fun add(toAdd: T): LazyAVLTreeNode<T> {
    // Equal values go right, so duplicates are kept and sit after the existing ones in ascending
    // order.
    return if (toAdd < value) {
      // Left child insertion
      val newLeft = left?.add(toAdd) ?: LazyAVLTreeNode(ctx, toAdd)
      balance(maybeNewLeft = newLeft)
    } else {
      // Right child insertion
      val newRight = right?.add(toAdd) ?: LazyAVLTreeNode(ctx, toAdd)
      balance(maybeNewRight = newRight)
    }
  }

  /**
   * Removes the node with the specified [toRemove] element from the tree.
   *
   * @param toRemove The value to remove from the tree
   * @return A pair of the new [LazyAVLTreeNode] tree root [LazyAVLTreeNode] (or null if the tree is now empty )
   * and the removed element (or null if it was not found).
   */
  fun remove(toRemove: T): Pair<LazyAVLTreeNode<T>?, LazyAVLTreeNode<T>?> {
    val comp = toRemove.compareTo(value)
    return when {
      // Smaller than the current value --> remove on left
      comp < 0 -> left?.remove(toRemove)?.let { (newLeft, removed) ->
        balance(maybeNewLeft = newLeft) to removed
      } ?: (this to null)

      // Larger than the current value --> remove on right
      comp > 0 -> right?.remove(toRemove)?.let { (newRight, removed) ->
        balance(maybeNewRight = newRight) to removed
      } ?: (this to null)

      // Found the node to remove
      else -> when {
        // If the node has both children, then we are going to replace the current node
        // with the smallest node of the right subtree.
        left != null && right != null -> {
          // The in-order successor becomes the root of this subtree. The removed node is returned
          // still holding its old child links.
          val (rightSubtree, rightRemovedMin) = right!!.removeMin()
          // Fill deleted node with right branch
          rightRemovedMin!!.balance(left, rightSubtree)
        }

        // If the node has only one child, that child takes its place; if it is a leaf, null is returned
        else -> right ?: left
      } to this
    }
  }

  /**
   * @return A pair of this object without the minimum and the minimum.
   */
  fun removeMin(): Pair<LazyAVLTreeNode<T>?, LazyAVLTreeNode<T>?> = removeLimit(true)

  /**
   * @return A pair of this object without the maximum and the maximum.
   */
  fun removeMax(): Pair<LazyAVLTreeNode<T>?, LazyAVLTreeNode<T>?> = removeLimit(false)

  /**
   * Removes the min or max element from the subtree rooted at this node.
   */
  private fun removeLimit(min: Boolean): Pair<LazyAVLTreeNode<T>?, LazyAVLTreeNode<T>?> {
    // Pending updates are resolved before the node is detached, so the returned subtree and node
    // carry current values.
    applyLazy()
    return if ((if (min) left else right) == null) {
      // No children in the corresponding side so we will detach the current node as its the min/max of the subtree
      (if (min) right else left) to this
    } else {

      // Children not null in the corresponding side so we will call removeLimit on that side
      val (newChild, removed) = (if (min) left else right)!!.removeLimit(min)
      (if (min) balance(maybeNewLeft = newChild)
      else balance(maybeNewRight = newChild)) to removed
    }
  }

  /**
   * Updates the tree by applying the given operation on the nodes
   * that are within the given [updateRange].
   */
  fun update(updateRange: ClosedRange<T>, toUpdate: T) {
    when {
      // Update left
      value > updateRange.endInclusive -> {
        left?.update(updateRange, toUpdate)
        // Only this.min may change after updating the left subtree
        updateMinAndMax(updateMax = false)
      }

      // Update right
      value < updateRange.start -> {
        right?.update(updateRange, toUpdate)
        // Only this.max may change after updating the right subtree
        updateMinAndMax(updateMin = false)
      }

      // Schedule the update operation
      else -> setLazy(toUpdate, updateRange)
    }
  }

  // Applies the [lazyUpdate] to the current node and schedules it for its children.
  private fun applyLazy() {
    // Children must be copied before the pending update is pushed into them, because while
    // lazyCloned is set they may still be shared with another tree.
    if (lazyCloned) {
      left = left?.cloneLazy()
      right = right?.cloneLazy()
      lazyCloned = false
    }
    lazyUpdate?.let { lazyUpdate ->
      left?.setLazy(lazyUpdate, lazyRange)
      right?.setLazy(lazyUpdate, lazyRange)
      // Each of valueRaw, min and max is changed only if its pre-update value lies in lazyRange,
      // so nodes outside the range keep their value even though the update was scheduled on the
      // whole subtree.
      if (lazyRange.contains(valueRaw)) valueRaw = ctx.lazyOp(valueRaw, lazyUpdate)
      if (lazyRange.contains(min)) min = ctx.lazyOp(min, lazyUpdate)
      if (lazyRange.contains(max)) max = ctx.lazyOp(max, lazyUpdate)
      this.lazyUpdate = null
    }
  }

  /**
   * Stores [parentLazyUpdate] so it can be applied only if needed.
   */
  private fun setLazy(parentLazyUpdate: T, parentLazyRange: ClosedRange<T>) {
    // If there is a previous lazyUpdate it needs to be merged with the new one.
    if (this.lazyUpdate != null) {
      // These are the subtree bounds with the pending update already applied; parentLazyRange
      // refers to updated values, so it is compared against these and not against the stored min
      // and max.
      val minLazy = if (lazyRange.contains(this.min)) ctx.lazyOp(this.min, lazyUpdate!!) else this.min
      val maxLazy = if (lazyRange.contains(this.max)) ctx.lazyOp(this.max, lazyUpdate!!) else this.max
      if (parentLazyRange.start > maxLazy || parentLazyRange.endInclusive < minLazy) {
        // outside range
        return
      }
      // When both ranges cover the whole subtree, every node gets both updates, so they are folded
      // into one. This relies on lazyOp(lazyOp(x, a), b) equaling lazyOp(x, lazyOp(a, b)).
      if (
        // If lazyRange covers the whole [min, max] of this subtree
        lazyRange.start <= this.min && lazyRange.endInclusive >= this.max
        // and parentLazyRange covers the whole updated [min, max] of this subtree
        && parentLazyRange.start <= minLazy && parentLazyRange.endInclusive >= maxLazy
      // Then we can merge the parentLazyUpdate with this lazyUpdate
        ) this.lazyUpdate = ctx.lazyOp(lazyUpdate!!, parentLazyUpdate)
      else {
        // We cannot merge the parentLazyUpdate with this lazyUpdate, so the pending one is applied first
        applyLazy()
        // lazyUpdate is null now, so the recursive call stores parentLazyUpdate
        setLazy(parentLazyUpdate, parentLazyRange)
      }
    } else {
      // Check if parentLazyRange can have any effect over this node
      if (parentLazyRange.start > this.max || parentLazyRange.endInclusive < this.min) {
        return     // outside range
      }
      // The range is checked when the update is applied
      this.lazyUpdate = parentLazyUpdate
      // A range that only partly overlaps [min, max] is stored as is; nodes outside it are skipped
      // later in applyLazy.
      this.lazyRange = parentLazyRange
    }
  }

  /**
   * @return The new root after the rotation.
   */
  private fun rotateRight(): LazyAVLTreeNode<T> {
    // Pending updates on the three nodes whose links change are applied first. Otherwise an update
    // scheduled on this node would reach a subtree that is no longer below it, or would miss the
    // new root.
    applyLazy()
    left!!.applyLazy()
    left!!.right?.applyLazy()

    val newRoot = left!!
    left = newRoot.right
    newRoot.right = this
    // This node is now the child of newRoot, so it must be refreshed before newRoot, whose height
    // and bounds are read from it.
    updateHeight()
    updateMinAndMax()
    newRoot.updateHeight()
    newRoot.updateMinAndMax()
    return newRoot
  }

  /**
   * @return The new root after the rotation.
   */
  private fun rotateLeft(): LazyAVLTreeNode<T> {
    applyLazy()
    right!!.applyLazy()
    right!!.left?.applyLazy()

    val newRoot = right!!
    right = newRoot.left
    newRoot.left = this
    updateHeight()
    updateMinAndMax()
    newRoot.updateHeight()
    newRoot.updateMinAndMax()
    return newRoot
  }

  /**
   * Balances the tree with the specified new left and right children.
   * If the tree needs to be balanced, performs the following operations:
   *  - left-right violation: left rotation performed on the left child, followed by right rotation on this node
   *  - right-left violation: right rotation performed on the right child, followed by left rotation on this node
   * @return The new root of the tree after any necessary rotation.
   */
  private fun balance(
    maybeNewLeft: LazyAVLTreeNode<T>? = left,
    maybeNewRight: LazyAVLTreeNode<T>? = right
  ): LazyAVLTreeNode<T> {
    this.left = maybeNewLeft
    this.right = maybeNewRight
    // After one insertion or removal the factor is at most 2 in size. Example: left height 2 and
    // no right child gives -2. If the left child leans right (factor 1), it is rotated first so
    // that a single right rotation restores balance.
    return when (balanceFactor) {
      -2 -> { // Right and Left-Right Rotation
        if (maybeNewLeft!!.balanceFactor == 1) this.left = this.left!!.rotateLeft()
        rotateRight()
      }
      2 -> {  //Left and Right-Left Rotation
        if (maybeNewRight!!.balanceFactor == -1) this.right = this.right!!.rotateRight()
        rotateLeft()
      }
      else -> this.updateHeight().updateMinAndMax()
    }
  }

  /**
   * Updates the tree's current height based on the heights of its left and right subtrees.
   * The height of an empty subtree is defined as 0.
   * The height of a non-empty tree is equal to the maximum height of its subtrees plus 1 (accounting for the current node).
   */
  private fun updateHeight(): LazyAVLTreeNode<T> {
    val leftHeight = this.leftHeight
    val rightHeight = this.rightHeight
    height = (leftHeight.coerceAtLeast(rightHeight)) + 1
    return this
  }

  /**
   * Updates the [min] and [max] values of the tree based on the values of its left and right subtrees.
   * (if they exist, otherwise the current node)
   */
  private fun updateMinAndMax(updateMin: Boolean = true, updateMax: Boolean = true): LazyAVLTreeNode<T> {
    // Children's pending updates are applied before their min and max are read, since those fields
    // do not include a pending update.
    if (updateMin) min = if (left == null) value else left!!.let { it.applyLazy(); it.min }
    if (updateMax) max = if (right == null) value else right!!.let { it.applyLazy(); it.max }
    return this
  }

  /**
   * Checks the internal state of the LazyAVLTreeNode and throws an exception if the state is invalid.
   * The checks include:
   * 1. Skipping the checks if there is a pending [lazyUpdate], unless [forceComputeLazy] is true, in which case it is applied first.
   * 2. Verifying the order of the left and right children (left.value <= value <= right.value).
   * 3. Checking the balance factor of the node (balance factor should be -1 <= x < 2).
   * 4. Checking that the left and right heights are less than the node height.
   * 5. Verifying that the min and max values are correct.
   * 6. Checking the state of its left and right children.
   */
  private fun checkInternalState(forceComputeLazy: Boolean = false): LazyAVLTreeNode<T> = apply {
    if (lazyUpdate != null) {
      if (!forceComputeLazy) return@apply
      applyLazy()
    }
    // A missing child defaults to a result that passes the check. Nested calls do not force, so
    // children with a pending update are skipped.
    if ((left?.value?.compareTo(value) ?: -1) > 0)
      error("Left child value is not smaller than parent value: $this")
    if ((right?.value?.compareTo(value) ?: 1) < 0)
      error("Right child value is not greater than parent value: $this")
    if ((leftHeight - rightHeight) !in -1..1)
      error("Tree is not balanced: $this")
    if (leftHeight >= height) error("Left height is greater than or equal to the node height: $this")
    if (rightHeight >= height) error("Right height is greater than or equal to the node height: $this")
    if (min != ceiling(null)) error("min($min) != ceiling(null)(${ceiling(null)}): $this")
    if (max != floor(null)) error("max($max) != floor(null)(${floor(null)}): $this")
    left?.checkInternalState()
    right?.checkInternalState()
  }

  /**
   * @return A list of the elements in the tree in ascending order.
  */
  fun toList(): List<T> = ceilingSequence(null).toList()

  fun clone() = cloneLazy()

  /**
   * Reading value first applies this node's pending update, and Kotlin evaluates arguments left to
   * right, so the copy gets the current children and a null lazyUpdate.
   */
  private fun cloneLazy(): LazyAVLTreeNode<T> = LazyAVLTreeNode(ctx, value, left, right, lazyUpdate, lazyRange, lazyCloned)
    .also {
      it.height = height
      it.min = min
      it.max = max
      // Both copies now share the same children, so both are flagged: the first applyLazy on
      // either one copies the children before pushing anything into them, and neither tree sees
      // the other's updates.
      lazyCloned = true
      it.lazyCloned = true
    }

  /**
   * @return Whether the two trees have the same elements in the same order.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LazyAVLTreeNode<*>) return false
    val otherSeq = other.ceilingSequence(null).iterator()
    // Only the in-order sequences are compared, so trees with different shapes but the same values
    // are equal.
    return ceilingSequence(null).all { otherSeq.hasNext() && it == otherSeq.next() } && !otherSeq.hasNext()
  }

  /**
   * @return Whether the two trees have the same elements and the same structure.
   */
  fun equalsWithBalance(other: LazyAVLTreeNode<*>?): Boolean {
    if (this === other) return true
    // If other is null, value (a non-null T) cannot equal null, so res is false and the other!!
    // below is never reached.
    var res = this.value == other?.value
    if (res) {
      res = left?.equalsWithBalance(other!!.left) ?: (other!!.left == null)
    }
    if (res) {
      res = right?.equalsWithBalance(other!!.right) ?: (other!!.right == null)
    }
    return res
  }

  override fun hashCode(): Int {
    // Only the element sequence is hashed, which keeps this consistent with equals. Example with
    // Int values [1, 2]: (0*31+1)*31+2 = 33.
    return ceilingSequence(null).fold(0) { acc, v -> acc * 31 + v.hashCode() }
  }

  override fun toString(): String {
    return "T($value${if (left != null) ", l=$left" else ""}${if (right != null) ", r=$right" else ""})"
  }

  /**
   * Appends the string representation of the tree to the specified [StringBuilder].
   */
  fun toTreeString(sb: StringBuilder, indent: String = "", prefix: String = "") {
    sb.append("$indent$prefix${value} (h=$height, b=$balanceFactor, l=$lazyUpdate, lr=$lazyRange)\n")
    left?.toTreeString(sb, "$indent ", "L> ")
    right?.toTreeString(sb, "$indent ", "R> ")
    // Only the top-level call has an empty indent, so only the final trailing newline is removed.
    if (indent.isEmpty()) sb.deleteCharAt(sb.length - 1)
  }
}
