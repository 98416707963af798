/*
 * Tests the shared static state of AppSettings: dictionary lookups, keyboard flags that depend on
 * the script, bitmap downsampling, persistence through the preferences file and drawing of the
 * keyboard theme images. The word list, the language list and the language index outlive a test,
 * so clearState resets them after each one.
 */
package app.ime

import android.content.Context
import android.graphics.BitmapFactory
import org.robolectric.RuntimeEnvironment
import app.dictionary.SuggestionPairs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun clearState() {
        AppSettings.dictionaryWords.clear()
        AppSettings.selectedLanguages.clear()
        AppSettings.languageIndex = 0
    }

    @Test
    fun wordListLookupsMatchPrefixAndSuffixIgnoringCase() {
        AppSettings.dictionaryWords.addAll(listOf("Hello", "help", "hello", "world", "hero", "halo"))
        // A prefix match that ignores case keeps the list's order and both spellings of hello;
        // world and halo do not start with he.
        assertEquals(listOf("Hello", "help", "hello", "hero"), AppSettings.getWordSuggestions("HE"))
        // The first argument is matched as a suffix and the second as a prefix. help does not end
        // in o, and world neither starts with h nor ends in o.
        assertEquals(listOf("Hello", "hello", "hero", "halo"), AppSettings.loadWords("O", "h"))
        repeat(20) { AppSettings.dictionaryWords.add("word$it") }
        // word0 to word19 plus world give 21 matches for wo; the result is capped at 10.
        assertEquals(10, AppSettings.getWordSuggestions("wo").size)
    }

    @Test
    fun letterCaseAndAltLayoutFollowTheLanguageScript() {
        AppSettings.languageIndex = 0 // English
        assertTrue(AppSettings.hasLetterCase())
        assertFalse(AppSettings.isAltLayout())
        assertTrue(AppSettings.isPairSuggestionEnabled())
        AppSettings.languageIndex = 17 // Hindi
        assertFalse(AppSettings.hasLetterCase())
        assertTrue(AppSettings.isAltLayout())
        assertFalse(AppSettings.isPairSuggestionEnabled())
    }

    @Test
    fun sampleSizeHalvesWhileTheImageStaysLargerThanAsked() {
        val options = BitmapFactory.Options().apply { outWidth = 4000; outHeight = 3000 }
        // 4000x3000 halved twice is 1000x750, still at least 1000x700; a third halving would fall
        // below that, so the result is 4. A fresh Options has no size, so nothing is halved and
        // the result is 1.
        assertEquals(4, AppSettings.calculateInSampleSize(options, 1000, 700))
        assertEquals(1, AppSettings.calculateInSampleSize(BitmapFactory.Options(), 1000, 700))
    }

    @Test
    fun selectedLanguagesAndTemplatesComeBackFromThePreferencesFile() {
        AppSettings.selectedLanguages.addAll(listOf("English.0", "Hindi.17"))
        // refreshSelection writes the list out. Clearing it afterwards proves that initialize
        // reads it back, in order.
        AppSettings.refreshSelection(context)
        AppSettings.selectedLanguages.clear()
        AppSettings.initialize(context)
        assertEquals(listOf("English.0", "Hindi.17"), AppSettings.selectedLanguages)

        // loadTemplates fills the shared templates list, which is expected to hold this phrase.
        AppSettings.loadTemplates(context)
        assertTrue(AppSettings.templates.contains("See you soon."))
    }

    @Test
    fun themeRedrawsBothKeyboardImagesAtScreenWidth() {
        val portrait = java.io.File(context.filesDir, "keyboard_image.png")
        val landscape = java.io.File(context.filesDir, "keyboard_image_land.png")
        // Reset here, so the last assertion shows that applyTheme set the flag.
        AppSettings.themeChanged = false
        AppSettings.applyPortraitTheme(context, 1)
        assertTrue(portrait.exists())
        // applyPortraitTheme draws only the portrait file.
        assertFalse(landscape.exists())
        AppSettings.applyTheme(context, 1)
        val metrics = context.resources.displayMetrics
        assertEquals(metrics.widthPixels, BitmapFactory.decodeFile(portrait.path).width)
        // The landscape image is as wide as the portrait screen is tall.
        assertEquals(metrics.heightPixels, BitmapFactory.decodeFile(landscape.path).width)
        assertTrue(AppSettings.themeChanged)
    }

    @Test
    fun emojiAndPairTablesCoverWhatTheirPanelsIndex() {
        // The minimum sizes match the cells that the emoji panels index. The pair lists are read
        // in parallel, so their lengths must be equal.
        assertTrue(KeyCharTables.emojiTableF.size >= 116)
        assertTrue(KeyCharTables.emojiTableC.size >= 98)
        assertTrue(KeyCharTables.emojiTableB.size >= 229)
        assertEquals(SuggestionPairs.firstWords.size, SuggestionPairs.secondWords.size)
    }
}
