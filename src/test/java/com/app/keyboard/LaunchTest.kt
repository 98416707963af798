/*
 * Follows a first launch and a later launch from the StartActivity splash. The Start button
 * appears only after 7 seconds, with the progress hidden. On the first run the splash opens
 * HelpActivity, whose done button records the first run and opens MainActivity, and a later run
 * goes straight to MainActivity. It also checks the defaults written on first launch and the
 * contacts permission request. The second pass depends on the preferences written during the first
 * pass still being there.
 */
package com.app.keyboard

import android.Manifest
import android.content.Context
import android.os.Looper
import android.view.View
import app.ime.AppSettings
import com.app.keyboard.ui.activities.help.HelpActivity
import com.app.keyboard.ui.activities.splash.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Starts the splash, waits its 7 s, taps Start and returns the splash. */
    private fun startAndTap(): StartActivity {
        val splash = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val start = splash.findViewById<View>(R.id.button)
        assertEquals(View.GONE, start.visibility)
        // The 7 seconds of looper time cover the splash's wait before it shows Start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertEquals(View.VISIBLE, start.visibility)
        assertEquals(View.GONE, splash.findViewById<View>(R.id.splash_progress).visibility)
        start.performClick()
        assertTrue(splash.isFinishing)
        return splash
    }

    @Test
    fun firstRunGoesThroughHelpThenLaterRunsGoHome() {
        val splash = startAndTap()
        val help = shadowOf(splash).nextStartedActivity
        assertEquals(HelpActivity::class.java.name, help.component!!.className)
        // first launch: default key styling, and the runtime permissions asked once consent is done
        val prefs = app.getSharedPreferences("Keyboard_Pref_", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("first.use", false))
        assertEquals(R.drawable.key_default, app.getSharedPreferences(AppSettings.preferencesName, 0).getInt("key_bg", 0))
        assertTrue(shadowOf(splash).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_CONTACTS))

        val helpScreen = Robolectric.buildActivity(HelpActivity::class.java, help).setup().get()
        // Done on the help screen sets first.run, which sends the second splash to MainActivity
        // instead of help.
        helpScreen.findViewById<View>(R.id.helpDone).performClick()
        assertTrue(prefs.getBoolean("first.run", false))
        assertEquals(MainActivity::class.java.name, shadowOf(helpScreen).nextStartedActivity.component!!.className)

        val next = shadowOf(startAndTap()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }
}
