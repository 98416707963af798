package com.app.keyboard.ui.activities

import android.view.View
import app.ime.AppSettings
import app.input.KeyboardClickListener
import com.app.keyboard.services.SimpleIME
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @Test
    fun searchActionOpensTheBoxWhichHoldsTheFlagWhileShown() {
        val ime = Robolectric.buildService(SimpleIME::class.java).create().get()
        val inputView = ime.onCreateInputView()
        KeyboardClickListener(ime, 17).onClick(inputView)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)

        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup()
        assertTrue(AppSettings.isSearchActive)
        assertEquals(48, search.get().window.attributes.gravity)
        assertEquals(View.VISIBLE, search.get().searchInput.visibility)
        search.pause()
        assertFalse(AppSettings.isSearchActive)
    }

    @Test
    fun theBoxClosesWhenItLosesFocus() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.onWindowFocusChanged(false)
        assertTrue(search.isFinishing)
    }
}
