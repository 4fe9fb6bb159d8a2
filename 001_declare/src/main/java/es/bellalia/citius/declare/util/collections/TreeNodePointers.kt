package es.bellalia.citius.declare.util.collections

/**
 * Implementation of [TreeNode] that uses a list of pointers ([TreeNode]) to be able to create new children.
 */
class TreeNodePointers<T>(override var element: T) : TreeNode<T> {
    private val children: MutableList<TreeNodePointers<T>> = ArrayList()

    override val childCount: Int
        get() = children.size

    override fun get(index: Int): TreeNode<T> = children[index]

    override fun removeChild(index: Int): TreeNode<T> = children.removeAt(index)

    /**
     * Inserts at index, shifting later children; SegmentTree adds 0 then 1.
     */
    override fun addChild(index: Int, child: T): TreeNode<T> = TreeNodePointers(child).also { addChildTree(index, it) }

    override fun addChildTree(index: Int, child: TreeNode<T>) {
        // Throws ClassCastException for other TreeNode implementations.
        children.add(index, child as TreeNodePointers<T>)
    }
}
