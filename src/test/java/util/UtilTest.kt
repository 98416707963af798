/*
 * Checks ArrayUtils binary searches over the first size elements. A hit gives its index, and a
 * miss gives the inverted insertion point.
 */
package util

import util.arrays.ArrayUtils
import org.junit.Assert.assertEquals
import org.junit.Test

class UtilTest {
    @Test
    fun binarySearchFindsTheIndexOrTheInsertionPoint() {
        val ints = intArrayOf(2, 4, 8, 16, 99)
        assertEquals(2, ArrayUtils.binarySearchInt(ints, 4, 8))
        // 9 belongs before 16, at index 3, so the result is 3.inv(), which is -4.
        assertEquals(3.inv(), ArrayUtils.binarySearchInt(ints, 4, 9))
        // Only the first size elements are searched.
        assertEquals(4.inv(), ArrayUtils.binarySearchInt(ints, 4, 99))
        val longs = longArrayOf(-5L, 0L, 5L)
        assertEquals(0, ArrayUtils.binarySearchLong(longs, 3, -5L))
        // -6 is below every element, so the insertion point is 0 and the result is 0.inv(), which
        // is -1.
        assertEquals(0.inv(), ArrayUtils.binarySearchLong(longs, 3, -6L))
    }
}
