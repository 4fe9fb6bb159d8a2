package es.bellalia.citius.declare.util.collections

import es.bellalia.citius.declare.util.algorithms.astar.PriorityQueue

/**
 * Implements a priority queue with a pairing heap.
 * Nodes can have an arbitrary number of children.
 */
public class PairingHeap<T: Comparable<T>>: PriorityQueue<T> {
    private var root: PairingHeap.PairNode<T>? = null
    private var theSize = 0

    override fun isEmpty(): Boolean {
        return root == null
    }

    override fun add(element: T) {
        insert(element)
    }
    override fun remove(): T {
        // Throws on an empty heap, because deleteMin returns null there.
        return deleteMin()!!
    }

    private fun insert(x: T) {
        root = if (root == null) PairNode(x) else compareAndLink(root!!, PairNode(x))
        theSize++
    }

    fun getMin(): T? {
        return if (isEmpty()) null else root!!.value
    }

    fun clear() {
        root = null
        theSize = 0
    }

    val size get() = theSize

    private fun deleteMin(): T? {
        if (isEmpty()) return null
        val x = getMin()
        // Clears the old root's value so that node keeps no reference to the removed element.
        root!!.value = null
        // The old root's children are merged pairwise to form the new heap; with no children the
        // heap becomes empty.
        root = if (root!!.leftChild == null) null else combineSiblings(root!!.leftChild)
        theSize--
        return x
    }

    private class PairNode<T>(var value: T?) {
        var leftChild: PairNode<T>? = null
        var nextSibling: PairNode<T>? = null
        var prev: PairNode<T>? = null
    }

    /**
     * Links two nodes of the same tree.
     * @return The resulting tree.
     */
    private fun compareAndLink(first: PairingHeap.PairNode<T>, second: PairingHeap.PairNode<T>?): PairingHeap.PairNode<T> {
        if (second == null) return first
        // The smaller value becomes the parent; on a tie, first stays the root.
        if (second.value!! < first.value!!) {
            // Second takes first's place in the sibling list; a leftmost child's prev points to
            // its parent.
            second.prev = first.prev
            first.prev = second
            first.nextSibling = second.leftChild
            if (first.nextSibling != null) first.nextSibling!!.prev = first
            second.leftChild = first
            return second
        } else {
            // Second becomes first's leftmost child, and second's old right siblings pass to
            // first.
            second.prev = first
            first.nextSibling = second.nextSibling
            if (first.nextSibling != null) first.nextSibling!!.prev = first
            second.nextSibling = first.leftChild
            if (second.nextSibling != null) second.nextSibling!!.prev = second
            first.leftChild = second
            return first
        }
    }

    // Used for combineSiblings
    private var treeArray: Array<PairingHeap.PairNode<T>?> = arrayOfNulls(5)

    private fun doubleIfFull(array: Array<PairingHeap.PairNode<T>?>, index: Int): Array<PairingHeap.PairNode<T>?> {
        if (index == array.size) {
            val oldArray = array
            // Grows from 5 to 10, 20 and so on; the array is kept across calls and reused.
            val newArray = arrayOfNulls<PairingHeap.PairNode<T>>(index * 2)
            for (i in 0 until index) newArray[i] = oldArray[i]
            return newArray
        }
        return array
    }

    private fun combineSiblings(firstSiblingIn: PairingHeap.PairNode<T>?): PairingHeap.PairNode<T> {
        var firstSibling: PairingHeap.PairNode<T>? = firstSiblingIn
        if (firstSibling!!.nextSibling == null) return firstSibling

        // Store the subtrees in an array
        var numSiblings = 0
        while (firstSibling != null) {
            treeArray = doubleIfFull(treeArray, numSiblings)
            treeArray[numSiblings++] = firstSibling
            // prev is never null here: the first child's prev is the old root, and later ones
            // point to the previous sibling.
            firstSibling.prev!!.nextSibling = null // break links
            firstSibling = firstSibling.nextSibling
        }
        treeArray = doubleIfFull(treeArray, numSiblings)
        // Null marks the end of the stored trees.
        treeArray[numSiblings] = null

        // Combine subtrees two at a time, going left to right
        var i = 0
        // With 5 trees, pairs (0,1) and (2,3) merge and i ends at 4; j is 2 = 5-3, so tree 4
        // merges into 2, then 2 merges into 0.
        while (i + 1 < numSiblings) {
            treeArray[i] = compareAndLink(treeArray[i]!!, treeArray[i + 1])
            i += 2
        }
        var j = i - 2

        // j has the result of last compareAndLink
        // If an odd number of trees, get the last one
        if (j == numSiblings - 3) treeArray[j] = compareAndLink(treeArray[j]!!, treeArray[j + 2])

        // Now go right to left, merging last tree with
        // next to last. The result becomes the new last
        while (j >= 2) {
            treeArray[j - 2] = compareAndLink(treeArray[j - 2]!!, treeArray[j])
            j -= 2
        }
        return treeArray[0]!!
    }
}
