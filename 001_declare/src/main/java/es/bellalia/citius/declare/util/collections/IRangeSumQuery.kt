/*
 * Declares index-range sums, a search for where a running sum reaches minSum, and copying.
 */
package es.bellalia.citius.declare.util.collections

import kotlin.ranges.IntRange

interface IRangeSumQuery {
    fun querySum(range: IntRange): Int

    fun querySumMinimum(range: IntRange, minSum: Int, fromStart: Boolean = true): Int?

    fun copy(): IRangeSumQuery
}
