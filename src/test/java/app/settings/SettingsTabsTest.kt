/*
 * Opens the Settings tab and works through its four pager pages (toggles, display bars, text
 * colour and key sound), checking what each control writes to the preferences. Each page is then
 * reopened from a fresh tab to confirm that the controls show the saved values. Finally, an
 * AppSettings field is reset and the keyboard is started, showing that the keyboard loads the
 * setting from the preferences.
 */
package app.settings

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import app.ime.AppSettings
import app.keyboard.background.SettingsTabsFragment
import app.keyboard.background.Tabs
import app.keyboard.background.Tabs.idleUntil
import app.keyboard.background.Tabs.page
import app.keyboard.background.Tabs.prefs
import com.app.keyboard.R
import com.flask.colorpicker.ColorPickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTabsTest {

    private fun settingsTab() = Tabs.openTab<SettingsTabsFragment>(R.id.settingsTab).second

    /** Drags a bar to [progress] and lets go, as the user does. */
    private fun slide(bar: SeekBar, progress: Int) {
        // Setting progress alone does not save anything; the page writes on stop-tracking, so that
        // callback is called by hand.
        bar.progress = progress
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
    }

    /**
     * Flattens a view tree depth first, root included, so that a view nested anywhere in the
     * dialog can be found by type.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun settingsTabShowsFourPagesAndTheGeneralTogglesAreKept() {
        val tabs = settingsTab()
        assertEquals(listOf("General", "Display", "Font", "Sound"),
            (0 until tabs.binding.tabLayout.tabCount).map { tabs.binding.tabLayout.getTabAt(it)!!.text.toString() })
        val general = page<CheckBoxFragment>(tabs, 0)
        val boxes = listOf(general.capsCheckBox, general.previewCheckBox, general.vibrationCheckBox, general.suggestionCheckBox)
        val before = boxes.map { it.isChecked }
        // Every box is clicked once, so each stored value must be the opposite of what it showed
        // before.
        boxes.forEach { it.performClick() }
        val after = before.map { !it }
        assertEquals(after, listOf("capsEnable", "prevEnable", "vibEnable", "suggestionEnable").map { prefs().all[it] })
        val again = page<CheckBoxFragment>(settingsTab(), 0)
        assertEquals(after, listOf(again.capsCheckBox, again.previewCheckBox, again.vibrationCheckBox, again.suggestionCheckBox).map { it.isChecked })
        // The keyboard loads them when it starts.
        AppSettings.prevEnabled = before[1]
        Tabs.startKeyboard()
        assertEquals(after, listOf(AppSettings.capsEnabled, AppSettings.prevEnabled, AppSettings.vibEnabled, AppSettings.suggestionEnabled))
    }

    @Test
    fun displayBarsSaveKeyboardHeightsAndSuggestionSize() {
        val display = page<SeekBarFragment>(settingsTab(), 1)
        // As the asserts show, progress 90 saves the default height plus 160dp, progress 10 saves
        // the landscape default minus 20dp, and level 6 saves a text size of 16.
        val portrait = display.defaultHeight + AppSettings.dpToPx(Tabs.context, 160f)
        slide(display.heightSeekBar, 90)
        slide(display.heightLandSeekBar, 10)
        slide(display.levelSeekBar, 6)
        assertEquals(portrait, prefs().getInt("keyboardHeight", 0))
        assertEquals(display.defaultHeightLand - AppSettings.dpToPx(Tabs.context, 20f), prefs().getInt("keyboardHeightLand", 0))
        assertEquals(16, prefs().getInt("suggetiontextsize", 0))
        val again = page<SeekBarFragment>(settingsTab(), 1)
        assertEquals(listOf(90, 10, 6), listOf(again.heightSeekBar, again.heightLandSeekBar, again.levelSeekBar).map { it.progress })
        AppSettings.keyboardHeight = -1
        Tabs.startKeyboard()
        assertEquals(portrait, AppSettings.keyboardHeight)
    }

    @Test
    fun fontPageSavesThePickedKeyTextColour() {
        val font = page<ColorPickerFragment>(settingsTab(), 2)
        font.requireView().findViewById<View>(R.id.firstColorButton).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The colour is entered through the picker's hex field, which the dialog reads when OK is
        // pressed.
        views(dialog.window!!.decorView).filterIsInstance<ColorPickerView>().single().colorEdit.setText("#FF112233")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil()
        // The eight-digit hex is ARGB, so 0xFF112233 is an opaque colour, and the change flag is
        // set along with it.
        assertEquals(0xFF112233.toInt(), prefs().getInt("textColorCode", 0))
        assertTrue(prefs().getBoolean("isColorCodeChange", false))
        val again = page<ColorPickerFragment>(settingsTab(), 2)
        assertEquals(0xFF112233.toInt(), (again.firstColorView.background as ColorDrawable).color)
        AppSettings.textColorCode = 0
        Tabs.startKeyboard()
        assertEquals(0xFF112233.toInt(), AppSettings.textColorCode)
    }

    @Test
    fun soundPageSavesKeySoundAndLevel() {
        val sound = page<CheckBoxSeekBarFragment>(settingsTab(), 3)
        // The expected state is the opposite of the current one, so the test holds whatever the
        // starting default is.
        val on = !sound.soundCheckBox.isChecked
        sound.soundCheckBox.performClick()
        slide(sound.soundSeekBar, 40)
        assertEquals(on, prefs().getBoolean("soundEnable", !on))
        assertEquals(40, prefs().getInt("progress", 0))
        // The level is the progress over 100, so 40 gives 0.4.
        assertEquals(0.4f, prefs().getFloat("soundLevel", 0f))
        val again = page<CheckBoxSeekBarFragment>(settingsTab(), 3)
        assertEquals(on, again.soundCheckBox.isChecked)
        assertEquals(40, again.soundSeekBar.progress)
        AppSettings.soundProgress = 0
        Tabs.startKeyboard()
        // Starting the keyboard brings back the progress of 40 after it was zeroed in memory.
        assertEquals(40, AppSettings.soundProgress)
    }
}
