/*
 * Keeps a segment tree over a sequence padded to a power-of-two length, with a second tree of the
 * same shape that holds pending range updates. Both trees are built once from a node factory.
 * Queries and updates recurse from the root over 0 until size, and each visit first calls
 * applyLazy, which folds the node's pending value into it and passes that value on to the
 * children's pending slots. query combines the nodes that exactly cover a range; update combines a
 * value into those nodes and then recomputes their ancestors; querySortedCondition walks down a
 * single path to find an index whose accumulated value satisfies a condition.
 */
package es.bellalia.citius.declare.util.collections

/**
 * Returns the smallest power of two not below a by doubling from 1; an a of 1 or less gives 1, and
 * 5 gives 8.
 */
fun nextPowerOf2(a: Int): Int {
    var b = 1
    while (b < a) {
        b *= 2
    }
    return b
}

/**
 * identityVal acts as the neutral value of operation: padded leaves and cleared pending slots hold
 * it, and applyLazy compares against it with != to decide whether anything is pending.
 */
class SegmentTree<T>(
    init: Array<T>,
    private val operation: (T, T) -> T,
    private val identityVal: T,
    newEmptyTree: (Int, T) -> TreeNode<T>
) {
    private var size = nextPowerOf2(init.size)
    /**
     * A perfect binary tree over size leaves has 2*size-1 nodes; with 5 input values, size is 8
     * and 15 nodes are allocated.
     */
    private val tree = newEmptyTree(size * 2 - 1, identityVal)

    init {
        buildTree(tree, init)
    }

    /**
     * Kotlin runs initializers in declaration order, so lazyTree must be declared here, before the
     * init block that builds it with every node at identityVal.
     */
    private val lazyTree = newEmptyTree(size * 2 - 1, identityVal)

    init {
        buildTree(lazyTree, null)
    }

    private fun buildTree(root: TreeNode<T>, init: Array<T>?) {
        // Iterative build: a node is revisited (discovering = false) to recombine its children's values
        class BuildTreeState(
            val node: TreeNode<T>,
            val range: IntRange = 0 until size,
            val parent: BuildTreeState? = null,
            var discovering: Boolean = true,
        )

        val stack = ArrayList<BuildTreeState>()
        stack.add(BuildTreeState(root))

        while (stack.isNotEmpty()) {
            /**
             * The right child is pushed after the left, so the right subtree is finished first,
             * and get(1) already holds its final value when a left child recombines the parent.
             */
            val state = stack.removeAt(stack.lastIndex)
            if (state.discovering) {
                if (state.range.first == state.range.last) {
                    // Leaves past init.size get identityVal, and so does every leaf when init is
                    // null.
                    state.node.element = init?.getOrNull(state.range.first) ?: identityVal
                } else {
                    val mid = state.range.first + (state.range.last - state.range.first) / 2
                    val leftRange = state.range.first..mid
                    val rightRange = (mid + 1)..state.range.last
                    val left = state.node.addChild(0, identityVal)
                    val right = state.node.addChild(1, identityVal)
                    stack.add(BuildTreeState(left, leftRange, state))
                    // Only left children carry a parent link, so a parent is recombined each time
                    // its left child is popped; the last of these happens after the whole left
                    // subtree is done.
                    stack.add(BuildTreeState(right, rightRange, null))
                }
            }
            val toFinish = state.parent
            if (toFinish != null) {
                toFinish.node.element = operation(state.node.element, toFinish.node.get(1).element)
                toFinish.discovering = false
                stack.add(toFinish)
            }
        }
    }

    fun query(queryRange: IntRange): T {
        // Empty ranges, and ranges lying wholly outside 0 until size, yield identityVal; the
        // recursive query expects the range to lie inside the node's range.
        return if (queryRange.isEmpty() || queryRange.last < 0 || queryRange.first >= size) {
            identityVal
        } else {
            query(queryRange, tree, lazyTree, 0 until size)
        }
    }

    private fun query(queryRange: IntRange, node: TreeNode<T>, lazyNode: TreeNode<T>, curRange: IntRange): T {
        // Pending updates are folded in before node.element is read or the children are visited.
        applyLazy(lazyNode, node, curRange)
        return if (queryRange == curRange) {
            node.element
        } else {
            val mid = curRange.first + (curRange.last - curRange.first) / 2
            val rightRange = mid + 1..curRange.last
            if (queryRange.first > mid) {
                query(queryRange, node.get(1), lazyNode.get(1), rightRange)
            } else {
                val leftRange = curRange.first..mid
                if (queryRange.last <= mid) {
                    query(queryRange, node.get(0), lazyNode.get(0), leftRange)
                } else {
                    // A range that straddles mid is split there; for example, 1..2 within 0..3
                    // becomes 1..1 on the left and 2..2 on the right.
                    operation(
                        query(queryRange.first..mid, node.get(0), lazyNode.get(0), leftRange),
                        query(mid + 1..queryRange.last, node.get(1), lazyNode.get(1), rightRange)
                    )
                }
            }
        }
    }

    fun querySortedCondition(
        queryRange: IntRange,
        condition: (T) -> Boolean,
        fromStart: Boolean = true,
        unop: (T) -> T
    ): Int? =
        if (queryRange.isEmpty() || queryRange.last < 0 || queryRange.first >= size) null
        else querySortedCondition(queryRange, tree, lazyTree, 0 until size, condition, fromStart, unop, identityVal)

    /**
     * With addition, negation as unop, values [1,2,3,4], qRange 1..3 and cond it >= 5: at the
     * root, leftValue is 3 + (-1) = 2, which fails, so toAddCur becomes 2 and the search moves to
     * 2..3. There, leaf 2 gives 2 + 3 = 5, so index 2 is returned.
     */
    private fun querySortedCondition(
        qRange: IntRange, startNode: TreeNode<T>, startLNode: TreeNode<T>,
        startRange: IntRange, cond: (T) -> Boolean, fromStart: Boolean, unop: (T) -> T, startToAdd: T
    ): Int? {
        var node = startNode
        var lNode = startLNode
        var curRange = startRange
        var toAddCur = startToAdd
        while (true) {
            applyLazy(lNode, node, curRange)
            if (curRange.last < qRange.first || qRange.last < curRange.first) return null
            if (curRange.first == curRange.last) {
                return if (cond(operation(toAddCur, node.element))) curRange.first
                else null
            }
            var toAddLeft = toAddCur
            var toAddRight = toAddCur
            if (curRange.first < qRange.first) {
                // The part of curRange lying before qRange is queried and passed through unop
                // before it is combined with a child value; with addition and negation, this
                // subtracts that part.
                toAddLeft = unop(query(curRange.first until qRange.first, node, lNode, curRange))
            }
            if (curRange.last > qRange.last) {
                toAddRight = unop(query(qRange.last + 1..curRange.last, node, lNode, curRange))
            }
            val mid = curRange.first + (curRange.last - curRange.first) / 2
            val leftRange = curRange.first..mid
            val rightRange = mid + 1..curRange.last
            var leftValue = operation(node.get(0).element, toAddLeft)
            var rightValue = operation(node.get(1).element, toAddRight)
            // When searching from the start, the right child's value also takes in the left's,
            // giving a running aggregate; when searching from the end, the roles swap.
            if (fromStart) rightValue = operation(rightValue, leftValue)
            else leftValue = operation(leftValue, rightValue)
            val leftConditionValid = qRange.first <= leftRange.last
            val leftCondition = leftConditionValid && cond(leftValue)
            val rightConditionValid = qRange.last >= rightRange.first
            val rightCondition = rightConditionValid && cond(rightValue)
            val leftBData = Triple(0, leftCondition, leftRange)
            val leftEData = leftValue to leftConditionValid
            val rightBData = Triple(1, rightCondition, rightRange)
            val rightEData = rightValue to rightConditionValid
            val childData: Triple<Int, Boolean, IntRange>
            val otherChildData: Triple<Int, Boolean, IntRange>
            val cData: Pair<T, Boolean>
            if (fromStart) {
                childData = leftBData
                otherChildData = rightBData
                cData = leftEData
            } else {
                childData = rightBData
                otherChildData = leftBData
                cData = rightEData
            }
            val (child, cCondition, cRange) = childData
            val (otherChild, ocCondition, ocRange) = otherChildData

            if (cCondition) {
                node = node.get(child)
                lNode = lNode.get(child)
                curRange = cRange
            } else if (ocCondition) {
                // The first child's value is carried down as toAddCur only if that child overlaps
                // qRange.
                toAddCur = if (cData.second) cData.first else toAddCur
                node = node.get(otherChild)
                lNode = lNode.get(otherChild)
                curRange = ocRange
            } else {
                // Neither child satisfies the condition within qRange, so no index is returned.
                break
            }
        }
        return null
    }

    fun update(range: IntRange, value: T) {
        // Empty ranges and ranges ending before 0 are ignored.
        if (range.isEmpty() || range.last < 0)
            return
        else
            update(range, value, tree, lazyTree, 0 until size)
    }

    private fun update(updateRange: IntRange, value: T, node: TreeNode<T>, lazyNode: TreeNode<T>, curRange: IntRange) {
        if (updateRange == curRange) {
            // A node that exactly covers the range records the value as pending and applies it at
            // once, so its own element is current while its children receive the value through
            // their pending slots.
            lazyNode.element = operation(lazyNode.element, value)
            applyLazy(lazyNode, node, curRange)
        } else {
            applyLazy(lazyNode, node, curRange)
            val mid = curRange.first + (curRange.last - curRange.first) / 2
            val leftRange = curRange.first..mid
            if (updateRange.last <= mid) {
                update(updateRange, value, node.get(0), lazyNode.get(0), leftRange)
            } else {
                val rightRange = mid + 1..curRange.last
                if (updateRange.first > mid) {
                    update(updateRange, value, node.get(1), lazyNode.get(1), rightRange)
                } else {
                    update(updateRange.first..mid, value, node.get(0), lazyNode.get(0), leftRange)
                    update(mid + 1..updateRange.last, value, node.get(1), lazyNode.get(1), rightRange)
                }
            }
            // After the recursion, the node is recomputed from its two children's stored values.
            node.element = operation(node.get(0).element, node.get(1).element)
        }
    }

    /**
     * Combines the pending value into node and into both children's pending slots (leaves skip the
     * children), then resets it to identityVal so it is not applied twice.
     */
    private fun applyLazy(lazyNode: TreeNode<T>, node: TreeNode<T>, curRange: IntRange) {
        if (lazyNode.element != identityVal) {
            node.element = operation(node.element, lazyNode.element)
            if (curRange.first != curRange.last) {
                lazyNode.get(0).element = operation(lazyNode.get(0).element, lazyNode.element)
                lazyNode.get(1).element = operation(lazyNode.get(1).element, lazyNode.element)
            }
            lazyNode.element = identityVal
        }
    }
}
