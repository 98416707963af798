/*
 * Walks SetupActivity through its two steps, with the keyboard state faked by keyboard. Enabling
 * opens the system input-method settings, and a watch task brings MainActivity back once the
 * keyboard is enabled. Selecting then leads home once the keyboard is also the default.
 * Window-focus changes make the activity re-read the state and switch which card is enabled. A
 * second test checks that the first setup stores the templates in preferences and that back
 * finishes the activity.
 */
package com.app.keyboard

import android.content.Intent
import app.ime.AppSettings
import com.app.keyboard.ui.activities.SetupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SetupTest {

    @Test
    fun wizardEnablesThenSelectsTheKeyboardThenOpensHome() {
        keyboard(false, false)
        val controller = Robolectric.buildActivity(SetupActivity::class.java).setup()
        val setup = controller.get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        controller.windowFocusChanged(true)
        assertTrue(setup.enableCard!!.isEnabled)
        assertFalse(setup.selectCard!!.isEnabled)

        setup.enableCard!!.performClick()
        val settings = shadowOf(setup).nextStartedActivityForResult
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", settings.intent.action)
        assertEquals(7, settings.requestCode)
        // Cleared so that the null check below sees only what the watch task starts.
        app.clearNextStartedActivities()
        // the watch task brings home back once the keyboard is enabled
        val task = setup.task!!
        // Run directly rather than on its timer; while the keyboard is still off, it starts
        // nothing.
        task.run()
        assertNull(app.nextStartedActivity)
        keyboard(true, false)
        task.run()
        val back = app.nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, back.flags)
        // The timer behind the watch task is cancelled so that it stops firing once the test has
        // its answer.
        AppSettings.timerCount!!.cancel()

        controller.windowFocusChanged(true)
        assertFalse(setup.enableCard!!.isEnabled)
        assertTrue(setup.selectCard!!.isEnabled)
        setup.selectCard!!.performClick()
        // Selecting does not finish setup by itself; setup finishes only when focus returns with
        // the keyboard as default.
        assertFalse(setup.isFinishing)

        keyboard(true, true)
        controller.windowFocusChanged(true)
        assertEquals(MainActivity::class.java.name, shadowOf(setup).nextStartedActivity.component!!.className)
        assertTrue(setup.isFinishing)
        // A further focus change starts nothing more, so home is opened only once.
        controller.windowFocusChanged(true)
        assertNull(shadowOf(setup).nextStartedActivity)
    }

    @Test
    fun firstSetupStoresTheTemplatesAndBackLeaves() {
        keyboard(false, false)
        AppSettings.templates.clear()
        val setup = Robolectric.buildActivity(SetupActivity::class.java).setup().get()
        val stored = setup.getSharedPreferences(AppSettings.preferencesName, 0).getStringSet("templates", null)
        assertTrue(AppSettings.templates.isNotEmpty())
        assertEquals(AppSettings.templates.toSet(), stored)
        setup.onBackPressedDispatcher.onBackPressed()
        assertTrue(setup.isFinishing)
    }
}
