package app.input

import android.view.View
import app.ime.AppSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowPausedAsyncTask
import com.app.keyboard.services.SimpleIME

/** Issue 13: word suggestions while typing, tapping one, next-word prediction, learned words. */
@RunWith(RobolectricTestRunner::class)
class SuggestionsTest {
    private lateinit var kb: KeyboardHarness

    @Before
    fun setUp() {
        AppSettings.dictionaryWords.clear()
        AppSettings.dictionaryWords.addAll(listOf("world", "word", "work", "hello", "help", "how"))
        AppSettings.learnedWords.clear()
        kb = KeyboardHarness()
    }

    @After
    fun tearDown() {
        ShadowPausedAsyncTask.reset()
        AppSettings.dictionaryWords.clear()
        AppSettings.learnedWords.clear()
    }

    private fun strip(): List<String> {
        val adapter = kb.ime.suggestionListView.adapter!!
        return (0 until adapter.count).map { adapter.getItem(it) as String }
    }

    private fun tap(word: String) {
        kb.ime.suggestionListView.performItemClick(null, strip().indexOf(word), 0)
        kb.idle()
    }

    @Test
    fun typingAPrefixShowsTheMatchingWordsShortestFirst() {
        kb.type("wor")
        assertEquals(View.VISIBLE, SimpleIME.suggestionStrip.visibility)
        // The typed prefix is not a word, so it comes first, quoted, to be learned
        assertEquals(listOf("\"wor\"", "word", "work", "world"), strip())
    }

    @Test
    fun tappingASuggestionReplacesThePartialWordAndPredictsTheNext() {
        kb.edit.setText("hello wo!")
        kb.edit.setSelection(8)
        kb.type("r")
        tap("world")
        // "wor" is replaced; the "!" after the cursor stays
        assertEquals("hello world!", kb.edit.text.toString())
        // nextwords.txt has "the world cup is on"
        assertEquals(listOf("cup"), strip())
        tap("cup")
        assertEquals("hello world cup!", kb.edit.text.toString())
        assertEquals(listOf("is"), strip())
    }

    @Test
    fun theFieldsFirstWordIsCapitalisedAndPredictionsGoByCount() {
        kb.type("ho")
        tap("how")
        assertEquals("How ", kb.edit.text.toString())
        // "how are" twice in nextwords.txt, "how is" once
        assertEquals(listOf("are", "is"), strip())
    }

    @Test
    fun anUnknownWordIsLearnedAndThenSuggested() {
        kb.type("zorp")
        assertEquals(listOf("zorp", "Touch to add"), strip())
        tap("Touch to add")
        assertTrue(AppSettings.learnedWords.contains("zorp"))
        kb.type(" zo")
        assertEquals(listOf("\"zo\"", "zorp"), strip())
    }

    @Test
    fun aWordWithNoFollowersHidesTheStripInsteadOfShowingTheLastList() {
        kb.type("wor")
        tap("work")
        assertEquals(View.GONE, SimpleIME.suggestionStrip.visibility)
    }
}
