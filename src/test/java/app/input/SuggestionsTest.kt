package app.input

import android.app.Activity
import android.inputmethodservice.Keyboard
import android.os.Looper
import android.view.View
import android.view.textservice.SuggestionsInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ime.AppSettings
import app.keyboard.background.KeyboardLayoutFragment
import app.keyboard.background.Tabs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask
import com.app.keyboard.KeyboardHost
import com.app.keyboard.R
import com.app.keyboard.services.SimpleIME

/** Word suggestions while typing, tapping one, next-word prediction, learned words. */
@RunWith(RobolectricTestRunner::class)
class SuggestionsTest {
    private lateinit var edit: EditText
    private lateinit var ime: SimpleIME

    @Before
    fun setUp() {
        AppSettings.dictionaryWords.clear()
        AppSettings.dictionaryWords.addAll(listOf("world", "word", "work", "hello", "help", "how"))
        AppSettings.learnedWords.clear()
        // The suggestion tasks run their background part at once, so a test reads their result
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        edit = EditText(activity)
        ime = KeyboardHost.start(activity, edit)
    }

    @After
    fun tearDown() {
        ShadowPausedAsyncTask.reset()
        AppSettings.dictionaryWords.clear()
        AppSettings.learnedWords.clear()
        AppSettings.selectedLanguages.clear()
        AppSettings.languageIndex = 0
        AppSettings.selectedLangName = "English"
    }

    /** One key at a time, each key's lookup finished before the next, as a person types. */
    private fun type(text: String) {
        for (c in text) {
            ime.onKey(c.code, null)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun strip(): List<String> {
        val adapter = ime.suggestionListView.adapter!!
        return (0 until adapter.count).map { adapter.getItem(it) as String }
    }

    private fun tap(word: String) {
        ime.suggestionListView.performItemClick(null, strip().indexOf(word), 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun typingAPrefixShowsTheMatchingWordsShortestFirst() {
        type("wor")
        assertEquals(View.VISIBLE, SimpleIME.suggestionStrip.visibility)
        // The typed prefix is not a word, so it comes first, quoted, to be learned
        assertEquals(listOf("\"wor\"", "word", "work", "world"), strip())
    }

    @Test
    fun tappingASuggestionReplacesThePartialWordAndPredictsTheNext() {
        edit.setText("hello wo!")
        edit.setSelection(8)
        type("r")
        tap("world")
        // "wor" is replaced; the "!" after the cursor stays
        assertEquals("hello world!", edit.text.toString())
        // nextwords.txt has "the world cup is on"
        assertEquals(listOf("cup"), strip())
        tap("cup")
        assertEquals("hello world cup!", edit.text.toString())
        assertEquals(listOf("is"), strip())
        // a one-letter word gets its own entries, not the predictions
        type(" x")
        assertEquals(listOf("x", "Touch to add"), strip())
    }

    @Test
    fun theFieldsFirstWordIsCapitalisedAndPredictionsGoByCount() {
        type("ho")
        tap("how")
        assertEquals("How ", edit.text.toString())
        // "how are" twice in nextwords.txt, "how is" once
        assertEquals(listOf("are", "is"), strip())
    }

    @Test
    fun anUnknownWordIsLearnedAndThenSuggested() {
        type("zorp")
        assertEquals(listOf("zorp", "Touch to add"), strip())
        tap("Touch to add")
        assertTrue(AppSettings.learnedWords.contains("zorp"))
        type(" zo")
        assertEquals(listOf("\"zo\"", "zorp"), strip())
    }

    @Test
    fun aWordWithNoFollowersHidesTheStripInsteadOfShowingTheLastList() {
        type("wor")
        tap("work")
        assertEquals(View.GONE, SimpleIME.suggestionStrip.visibility)
    }

    @Test
    fun theToolBarComesBackWhenNoWordIsTypedAfterDeleteEnterOrANewField() {
        fun toolBarShown() {
            assertEquals(View.GONE, SimpleIME.suggestionStrip.visibility)
            assertEquals(View.VISIBLE, SimpleIME.toolbar.visibility)
        }
        "ab".forEach { KeyboardHost.tap(it.code) }
        assertEquals(listOf("ab", "Touch to add"), strip())
        repeat(2) { KeyboardHost.tap(Keyboard.KEYCODE_DELETE) }
        assertEquals("", edit.text.toString())
        toolBarShown()
        ime.magicIcon.performClick()
        assertTrue(ime.isMagicOn)
        "ef".forEach { KeyboardHost.tap(it.code) }
        KeyboardHost.tap(Keyboard.KEYCODE_DONE)
        assertEquals("ef\n", edit.text.toString())
        toolBarShown()
        "cd".forEach { KeyboardHost.tap(it.code) }
        assertEquals(View.VISIBLE, SimpleIME.suggestionStrip.visibility)
        KeyboardHost.startInput(ime, EditText(edit.context))
        toolBarShown()
    }

    @Test
    fun spellCheckerWordsFollowAWordThatIsItsOwnOnlyMatchAndTheLookupBlankIsInert() {
        type("how")
        // The checker's answer reaches the strip after the word's own entry was the only one
        ime.onGetSuggestions(arrayOf(SuggestionsInfo(SuggestionsInfo.RESULT_ATTR_LOOKS_LIKE_TYPO, arrayOf("howl", "show"))))
        ime.suggestions = arrayListOf("how")
        SuggestTask(ime, 0).onPostExecute(null)
        assertEquals(listOf("howl", "show"), strip())
        // A tap on the blank that stands in the strip during a lookup changes nothing
        ime.suggestionListView.adapter = AppSettings.createSuggestionAdapter(ime, arrayListOf(""), 300)
        ime.suggestionListView.performItemClick(null, 0, 0)
        assertEquals("how", edit.text.toString())
    }

    @Test
    fun theFirstStripAfterTheKeyboardStartsShowsSeparateCells() {
        // the strip has never been laid out: the cursor is after "wo" and "r" is the first key
        edit.setText("wo")
        edit.setSelection(2)
        type("r")
        val list = ime.suggestionListView
        assertEquals(listOf("\"wor\"", "word", "work", "world"), strip())
        assertEquals(List(4) { list.width / 3 }, (0 until list.childCount).map { list.getChildAt(it).width })
    }

    @Test
    fun aHindiWordWithAVowelSignIsSuggestedAndCommitted() {
        // Hindi chosen on home's languages tab (its word list already loaded), then the keyboard on a field
        AppSettings.isDictionaryLoaded = true
        AppSettings.selectedLanguages.clear()
        AppSettings.dictionaryWords.clear()
        AppSettings.dictionaryWords.addAll(Tabs.context.assets.open("hindi.txt").bufferedReader().readLines())
        val languages = Tabs.openTab<KeyboardLayoutFragment>(R.id.languagesTab).second.binding.first as RecyclerView
        Tabs.cell(languages, 17).performClick()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        edit = EditText(activity)
        ime = KeyboardHost.start(activity, edit)
        assertEquals(17, AppSettings.languageIndex)
        type("दो")
        assertEquals(listOf("\"दो\"", "दोस्त"), strip())
        tap("दोस्त")
        assertEquals("दोस्त ", edit.text.toString())
    }
}
