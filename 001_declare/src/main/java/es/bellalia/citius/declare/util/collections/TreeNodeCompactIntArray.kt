package es.bellalia.citius.declare.util.collections

/**
 * Implementation of [TreeNode] that allows only for fixed-size trees that can't create more children dynamically.
 */
class TreeNodeCompactIntArray(private var data: IntArray, private val index: Int = 0) : TreeNode<Int> {
    constructor(size: Int, identityVal: Int) : this(IntArray(size) { identityVal })

    override var element: Int
        get() = data[index]
        set(value) {
            data[index] = value
        }

    /**
     * Heap layout: slot i has children at 2i+1 and 2i+2, so slot 3 has 7 and 8.
     */
    private fun childIndex(index: Int) = 1 + this.index * 2 + index

    override val childCount: Int
        get() = if (childIndex(1) < data.size) {
            2
        } else {
            0
        }

    /**
     * Returns a new view on the shared array; writes through it change this tree.
     */
    override fun get(index: Int): TreeNode<Int> = TreeNodeCompactIntArray(data, childIndex(index))

    /**
     * Nothing is removed; the slot keeps its value.
     */
    override fun removeChild(index: Int): TreeNode<Int> = get(index)

    override fun addChild(index: Int, child: Int): TreeNode<Int> {
        require(childCount == 2) {
            "this tree can't increase dynamically in size, create a new root and call addChildTree(0, prevRoot)"
        }
        return get(index).also { it.element = child }
    }

    override fun addChildTree(index: Int, child: TreeNode<Int>) {
        require(index == 0) { "Only tested adding a child tree to the left child (of the root node)" }
        val childNodeLoc = childIndex(index)
        val childNode = child as TreeNodeCompactIntArray
        val childData = childNode.data
        // Copies the child's subtree level by level into the heap slots under the chosen child;
        // copyInto throws if it doesn't fit.
        var src = childNode.index
        var dst = childNodeLoc
        var width = 1
        while (src < childData.size) {
            val count = minOf(width, childData.size - src)
            childData.copyInto(data, dst, src, src + count)
            src = src * 2 + 1
            dst = dst * 2 + 1
            width *= 2
        }
    }
}
