package es.bellalia.citius.declare.util.collections

import kotlin.ranges.IntRange

/**
 * Range sum query data structure.
 * Calculate value between range, constant time.
 */
class RangeSumQuery(data: IntArray): IRangeSumQuery {
    /**
     * sums[i] is the total of data[0 until i], and sums[0] is 0. For data [3,1,4], sums is
     * [0,3,4,8] and querySum(1..2) is 8-3 = 5.
     */
    private val sums = IntArray(data.size + 1)

    init {
        repeat(data.size) { i -> sums[i + 1] = sums[i] + data[i] }
    }

    /**
     * Calculate value between range, constant time.
     */
    override fun querySum(range: IntRange): Int {
        if (range.isEmpty()) return 0
        checkValidRange(range)
        return sums[range.last + 1] - sums[range.first]
    }

    /**
     * Solve the following question: what is the minimum index, where
     * the sum in that range is equal or greater than a given value?
     *
     * If [minSum] is 0:
     * - [fromStart] == true -> return [range].first
     * - [fromStart] == false -> return [range].last
     *
     * @param range indices range with values in the array
     * @param minSum the min sum of values to search in the array
     * @param fromStart determine if we search from the beginning or the end.
     * If false, search from the end of the array (reversed search i.e.)
     * @return index that meet the conditions, else null
     */
    override fun querySumMinimum(range: IntRange, minSum: Int, fromStart: Boolean): Int? {
        if (range.isEmpty()) return null
        checkValidRange(range)

        if (minSum == 0) return if (fromStart) range.first else range.last

        // With sums [0,3,4,8], range 0..2 and minSum 4, the target is 0+4 = 4 from the start, or
        // 8-4 = 4 from the end.
        val targetSum = if (fromStart) sums[range.first] + minSum
                        else sums[range.last + 1] - minSum

        if (fromStart) {
            // Returns early when the whole range sums to less than minSum.
            if (sums[range.last + 1] < targetSum) return null
        } else {
            if (sums[range.first] > targetSum) return null
        }

        var insIndexSum = if (fromStart) binarySearchLeft(sums, targetSum, range.first + 1, range.last + 1)
                            else binarySearchRight(sums, targetSum, range.first + 1, range.last + 1)

        // A negative result encodes an insertion point p as -(p + 1).
        insIndexSum = if (insIndexSum < 0) -(insIndexSum + 1) else insIndexSum //invert binarySearch result

        // Prefix sums are shifted by one, so step back to the data index
        // when searching from the start
        if (fromStart) --insIndexSum
        return insIndexSum
    }

    /**
     * Each original value is the difference of adjacent prefix sums.
     */
    override fun copy(): RangeSumQuery {
        // Rebuild the original values from the prefix sums
        return RangeSumQuery(IntArray(sums.size - 1) { i -> sums[i + 1] - sums[i] })
    }

    /**
     * Check the range to query are right
     *
     * @throws IllegalArgumentException if any range is wrong
     */
    private fun checkValidRange(range: IntRange) {
        require(range.first >= 0) { "Range start ${range.first} is negative" }
        // The last valid index is data.size - 1, which is sums.size - 2.
        require(range.last < sums.size-1) { "Range end ${range.last} is too large (max is ${sums.size - 2})" }
    }
}
