/*
 * Drives the home screen's languages and fonts tabs through the shared Tabs helpers, checking both
 * what the lists show and what is written to the settings preferences. Each tap goes through cell,
 * which lays the list out so the row exists, and then idleUntil, so the looper has run before the
 * asserts read the preferences. Each test ends by resetting an AppSettings field and starting the
 * keyboard, so the assert can only pass if the saved value is read back on start.
 */
package app.keyboard.background

import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.ime.AppSettings
import app.keyboard.background.Tabs.cell
import app.keyboard.background.Tabs.idleUntil
import app.keyboard.background.Tabs.openTab
import app.keyboard.background.Tabs.prefs
import com.app.keyboard.R
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageFontTabsTest {

    /**
     * AppSettings holds the selection outside any one test, so it is cleared first to give each
     * test the first-use state that the asserts below expect.
     */
    @Before
    fun firstUse() {
        AppSettings.selectedLanguages.clear()
        AppSettings.languageIndex = 0
    }

    /**
     * The languages fragment's binding is a pair whose first element is the list; the cast fails
     * the test if that ever holds something else.
     */
    private fun languages(): RecyclerView =
        openTab<KeyboardLayoutFragment>(R.id.languagesTab).second.binding.first as RecyclerView

    private fun tap(list: RecyclerView, position: Int) {
        cell(list, position).performClick()
        idleUntil()
    }

    private fun checked(list: RecyclerView, position: Int) = cell(list, position).findViewById<CheckBox>(R.id.language_check).isChecked

    /**
     * The selection is stored as a JSON array string, and a missing key reads as "[]", which gives
     * an empty list; the asserts show entries of the form name.index.
     */
    private fun saved() = JSONArray(prefs().getString("SelectedLanguages", "[]")).let { a -> (0 until a.length()).map { a.getString(it) } }

    @Test
    fun languagesTabListsEveryLanguageAndChoosingOneMakesItTheKeyboardLanguage() {
        val list = languages()
        assertEquals(52, list.adapter!!.itemCount)
        // First use: the three English layouts are the keyboard's languages.
        assertEquals(listOf(true, true, true, false), (0..3).map { checked(list, it) })
        // Row 11 is French: one tap appends it after the English defaults and also saves it as the
        // current index and name.
        tap(list, 11)
        assertEquals(listOf("English.0", "English(AZERTY).1", "English(QWERTZ).2", "French.11"), saved())
        assertEquals(11, prefs().getInt("CurrLang", 0))
        assertEquals("French", prefs().getString("SelectLangName", null))
        assertTrue(checked(list, 11))
        // Zeroing the in-memory index means the next assert proves that starting the keyboard
        // reloads CurrLang.
        AppSettings.languageIndex = 0
        Tabs.startKeyboard()
        assertEquals(11, AppSettings.languageIndex)
    }

    @Test
    fun tappingAChosenLanguageDropsItOnceButNeverTheLastOne() {
        val list = languages()
        tap(list, 11)
        // A second tap on a chosen row removes it again.
        tap(list, 11)
        assertEquals(listOf("English.0", "English(AZERTY).1", "English(QWERTZ).2"), saved())
        assertFalse(checked(list, 11))
        tap(list, 1)
        tap(list, 2)
        // By now only English.0 is left, so this tap on it is ignored: the last language is kept
        // and stays ticked.
        tap(list, 0)
        assertEquals(listOf("English.0"), saved())
        assertTrue(checked(list, 0))
        assertEquals("English", prefs().getString("SelectLangName", null))
    }

    @Test
    fun fontsTabListsTheFontsAndChoosingOneSetsTheKeyFont() {
        val fonts = openTab<FontListFragment>(R.id.fontsTab).second
        val list = fonts.requireView().findViewById<ListView>(R.id.font_list)
        assertEquals(33, list.adapter.count)
        // The click has to land on the row's container view, and getView is called afresh
        // afterwards so that the rows drawn for the asserts show the new tick.
        list.adapter.getView(5, null, list).findViewById<View>(R.id.container).performClick()
        assertEquals(5, prefs().getInt("CurrFontStyle", 0))
        assertTrue(list.adapter.getView(5, null, list).findViewById<CheckBox>(R.id.checked).isChecked)
        assertFalse(list.adapter.getView(0, null, list).findViewById<CheckBox>(R.id.checked).isChecked)
        AppSettings.selectedFontIndex = 0
        Tabs.startKeyboard()
        assertEquals(5, AppSettings.selectedFontIndex)
    }
}
