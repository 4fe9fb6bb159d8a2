package es.bellalia.citius.declare.util.collections

/**
 * Leftmost index of [key] in the sorted a[fromIndex..toIndex], else -(p + 1) where p is the
 * first index with a[p] > key.
 */
internal fun binarySearchLeft(a: IntArray, key: Int, fromIndex: Int, toIndex: Int): Int {
    var lo = fromIndex
    var hi = toIndex + 1
    while (lo < hi) {
        val mid = (lo + hi) ushr 1
        if (a[mid] < key) lo = mid + 1 else hi = mid
    }
    return if (lo <= toIndex && a[lo] == key) lo else -(lo + 1)
}

/**
 * Rightmost index of [key] in the sorted a[fromIndex..toIndex], else -(q + 1) where q is the
 * last index with a[q] < key.
 */
internal fun binarySearchRight(a: IntArray, key: Int, fromIndex: Int, toIndex: Int): Int {
    var lo = fromIndex
    var hi = toIndex + 1
    while (lo < hi) {
        val mid = (lo + hi) ushr 1
        if (a[mid] <= key) lo = mid + 1 else hi = mid
    }
    return if (lo > fromIndex && a[lo - 1] == key) lo - 1 else -lo
}
