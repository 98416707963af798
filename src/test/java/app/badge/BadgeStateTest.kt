/*
 * Writes a BadgeState with some fields set into a Parcel and reads it back through CREATOR. It
 * checks that the reader uses up exactly what was written and that each set field returns. Fields
 * never set come back as alpha 255, maxNumber -2 and null text colour and bounds flag.
 */
package app.badge

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class BadgeStateTest {
    @Test
    fun stateSurvivesAParcelWithItsUnsetValues() {
        val state = BadgeState()
        state.badgeResId = 11
        state.backgroundColor = 0xFF00FF00.toInt()
        state.text = "new"
        state.number = 42
        state.contentDescriptionNoText = "badge"
        state.gravity = 8388661
        state.additionalVerticalOffset = -3
        state.isVisible = false
        state.numberLocale = Locale.FRANCE
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        // Rewinds, so createFromParcel starts at the first written byte.
        parcel.setDataPosition(0)

        val copy = BadgeState.CREATOR.createFromParcel(parcel)
        // No bytes left over means the reads match the writes in count and order; a skipped field
        // would leave data behind or shift every later field.
        assertEquals(0, parcel.dataAvail())
        assertEquals(11, copy.badgeResId)
        assertEquals(0xFF00FF00.toInt(), copy.backgroundColor)
        assertEquals("new", copy.text)
        assertEquals(42, copy.number)
        assertEquals(255, copy.alpha)
        assertEquals(-2, copy.maxNumber)
        assertEquals("badge", copy.contentDescriptionNoText)
        assertEquals(8388661, copy.gravity)
        assertEquals(-3, copy.additionalVerticalOffset)
        assertEquals(false, copy.isVisible)
        assertEquals(Locale.FRANCE, copy.numberLocale)
        assertNull(copy.badgeTextColor)
        assertNull(copy.autoAdjustBounds)
    }
}
