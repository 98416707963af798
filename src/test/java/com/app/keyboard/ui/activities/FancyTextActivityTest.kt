/*
 * Tests FancyTextActivity, which shows the typed text in a list of styles on two tabs and copies a
 * picked row. The first test reaches the screen the way a user would, from MainActivity's
 * fancyText control, and the second builds it directly. Rows are read from the list's laid-out
 * children after the main looper idles.
 */
package com.app.keyboard.ui.activities

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.app.keyboard.MainActivity
import com.app.keyboard.keyboard
import com.app.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FancyTextActivityTest {
    /**
     * Returns the text of each laid-out row's countText view; idling first lets the list redraw
     * after the text or tab changed, and only children that exist are read.
     */
    private fun FancyTextActivity.rows(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until fontList.childCount).map { fontList.getChildAt(it).findViewById<TextView>(R.id.countText).text.toString() }
    }

    @Test
    fun typedTextShowsInEveryStyleAndAnItemIsCopied() {
        keyboard(enabled = true, default = true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.fancyText).performClick()
        // The screen is built from the intent MainActivity started, so its extras reach it.
        val fancy = Robolectric.buildActivity(FancyTextActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        fancy.textInput.setText("Hi")
        // first tab: the letters in each fancy alphabet (bold, bold italic, ...)
        assertEquals(listOf("\uD835\uDC21\uD835\uDC22", "\uD835\uDC89\uD835\uDC8A"), fancy.rows().take(2))

        // The second tab frames the text with symbols and moves the indicator to itself.
        fancy.secondOptionLayout.performClick()
        assertEquals(listOf("★ Hi ★", "♥ Hi ♥"), fancy.rows().take(2))
        assertEquals(View.VISIBLE, fancy.secondOptionIndicator.visibility)
        assertEquals(View.GONE, fancy.firstOptionIndicator.visibility)

        // Clicking row 1 opens a dialog whose copy button puts that row's text on the clipboard
        // and shows a toast.
        fancy.fontList.performItemClick(fancy.fontList.getChildAt(1), 1, 1L)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.copyButton).performClick()
        val clipboard = fancy.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("♥ Hi ♥", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(fancy.getString(R.string.text_copied_from_keyboard), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clearingTheFieldBringsBackTheSampleText() {
        val fancy = Robolectric.buildActivity(FancyTextActivity::class.java).setup().get()
        fancy.secondOptionLayout.performClick()
        fancy.textInput.setText("Hi")
        // The clear image empties the field, and the list falls back to sample text in place of
        // the typed text.
        fancy.clearImage.performClick()
        assertEquals("", fancy.textInput.text.toString())
        assertEquals("★ font style ★", fancy.rows().first())
    }
}
