/*
 * Checks that AttrIds.attributeIds is ascending, as obtainStyledAttributes expects.
 */
package app.attrs

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class AttrIdsTest {
    @Test
    fun attributeIdsAreSortedForObtainStyledAttributes() {
        assertArrayEquals(AttrIds.attributeIds.sortedArray(), AttrIds.attributeIds)
    }
}
