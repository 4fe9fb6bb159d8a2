package es.bellalia.citius.declare.util.collections

/**
 * Interface for the Tree-like data structures to be used with [SegmentTree]
 */
interface TreeNode<T> {
    var element: T

    val childCount: Int

    /**
     * SegmentTree uses index 0 as the left child and 1 as the right.
     */
    fun get(index: Int): TreeNode<T>

    fun addChild(index: Int, child: T): TreeNode<T>

    /**
     * Makes sense if the [TreeNode.get] returns new [TreeNode] objects each time.
     */
    fun addChildTree(index: Int, child: TreeNode<T>)

    fun removeChild(index: Int): TreeNode<T>
}
