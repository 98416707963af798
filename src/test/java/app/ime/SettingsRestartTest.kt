/*
 * Saves two settings through the listeners of the settings pages, then simulates a process restart
 * and checks that creating SimpleIME loads both back into AppSettings. The listeners write through
 * SettingsTabsFragment.prefsEditor, so it must be set before they fire. defaults() serves both as
 * the restart step and as cleanup after the test.
 */
package app.ime

import android.content.Context
import android.widget.CheckBox
import android.widget.SeekBar
import app.keyboard.background.SettingsTabsFragment
import app.settings.CheckedListener
import app.settings.SeekBarFragment
import app.settings.SeekBarListener
import com.app.keyboard.services.SimpleIME
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsRestartTest {

    @After
    fun defaults() {
        AppSettings.capsEnabled = false
        AppSettings.suggestionTextSize = 15
    }

    @Test
    fun settingsSavedInTheAppReachTheKeyboardAfterARestart() {
        val app = RuntimeEnvironment.getApplication()
        // The settings pages save through the editor SettingsTabsFragment opens on the settings file.
        SettingsTabsFragment.prefsEditor =
            app.getSharedPreferences(AppSettings.preferencesName, Context.MODE_PRIVATE).edit()
        // The listener built with 3 is expected to store caps as on.
        CheckedListener(3).onCheckedChanged(CheckBox(app), true)
        val display = SeekBarFragment()
        display.levelSeekBar = SeekBar(app).apply { max = 9; progress = 7 }
        // Ending the drag saves the bar's progress of 7, which comes back as a suggestion text
        // size of 17.
        SeekBarListener(display, 2).onStopTrackingTouch(display.levelSeekBar)

        // A restart: the new process holds only the defaults until something loads the file.
        defaults()
        // Creating the service runs its onCreate, which is what reads the file back in this test.
        Robolectric.buildService(SimpleIME::class.java).create()
        assertTrue(AppSettings.capsEnabled)
        assertEquals(17, AppSettings.suggestionTextSize)
    }
}
