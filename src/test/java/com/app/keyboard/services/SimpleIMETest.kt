/*
 * Drives the input method service SimpleIME in Robolectric through KeyboardHost, which starts the
 * keyboard on an EditText and feeds it key codes, taps and timed touches. Each test then checks
 * the text the field ends with, the keys the keyboard shows or the settings it saves. Every test
 * gets a new activity, field and keyboard from startKeyboard. AppSettings and SimpleIME's shift
 * flags are reached through their type, not through the service built per test, so tests set what
 * they need and put it back in resetState or a finally block. Tests that change settings after the
 * start call KeyboardHost.startInput again so the keyboard reads them.
 */
package com.app.keyboard.services

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.ime.AppSettings
import app.keyboard.adapters.ModeSwitchListener
import com.app.keyboard.KeyboardHost
import com.app.keyboard.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SimpleIMETest {

    /**
     * Set anew by startKeyboard before every test.
     */
    private lateinit var activity: Activity
    private lateinit var edit: EditText
    private lateinit var ime: SimpleIME

    @Before
    fun startKeyboard() {
        // Language 0 and keypad mode 0 put every test on the same first layout, whose first keys
        // read q, w, e in modeAndLanguageKeysChangeTheKeys.
        AppSettings.languageIndex = 0
        AppSettings.keypadMode = 0
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        edit = EditText(activity)
        ime = KeyboardHost.start(activity, edit)
    }

    @After
    fun resetState() {
        // These flags belong to SimpleIME's companion, not to the service built per test, so a
        // test ending in caps lock or with a swipe lookup pending would otherwise start the next
        // one that way.
        SimpleIME.isShifted = false
        SimpleIME.capsLock = false
        AppSettings.suggestionRequested = false
    }

    /**
     * Taps each character's code in turn, as a user typing the word key by key.
     */
    private fun letters(word: String) = word.forEach { KeyboardHost.tap(it.code) }

    /**
     * The first three key labels of the layout SimpleIME now shows, enough to tell one layout from
     * another.
     */
    private fun labels() = SimpleIME.keyboardView.keyboard.keys.take(3).map { it.label.toString() }

    @Test
    fun keysTypeLettersShiftDeleteSpaceAndEnter() {
        KeyboardHost.tap(Keyboard.KEYCODE_SHIFT)
        letters("hi")
        KeyboardHost.tap(32)
        letters("yo")
        KeyboardHost.tap(Keyboard.KEYCODE_DELETE)
        KeyboardHost.tap(Keyboard.KEYCODE_DONE)
        // Trace: shift then "hi" gives "Hi" because shift lasts one letter, 32 adds a space, "yo"
        // then delete leaves "y", and done on a field with no action adds a newline.
        assertEquals("Hi y\n", edit.text.toString())
    }

    @Test
    fun enterRunsTheFieldsActionWhenItHasOne() {
        var action = -1
        edit.setSingleLine()
        edit.imeOptions = EditorInfo.IME_ACTION_SEND
        edit.setOnEditorActionListener { _, id, _ -> action = id; true }
        // Starting input again makes the keyboard read the single line and the send action just
        // set on the field.
        KeyboardHost.startInput(ime, edit)
        KeyboardHost.tap(Keyboard.KEYCODE_DONE)
        assertEquals(EditorInfo.IME_ACTION_SEND, action)
        // The action runs in place of a newline, so nothing is typed.
        assertEquals("", edit.text.toString())
    }

    @Test
    fun deleteRemovesAnEmojiWhole() {
        // The character appended after "a" is two UTF-16 chars, a surrogate pair, and one delete
        // must take both.
        edit.append("a\uD83D\uDE00")
        KeyboardHost.tap(Keyboard.KEYCODE_DELETE)
        assertEquals("a", edit.text.toString())
    }

    @Test
    fun shiftTwiceLocksCapsUntilPressedAgain() {
        KeyboardHost.tap(Keyboard.KEYCODE_SHIFT)
        KeyboardHost.tap(Keyboard.KEYCODE_SHIFT)
        letters("ok")
        KeyboardHost.tap(Keyboard.KEYCODE_SHIFT)
        letters("ok")
        // Two shifts lock caps for "OK", and the third unlocks it, so the second "ok" stays lower
        // case.
        assertEquals("OKok", edit.text.toString())
    }

    @Test
    fun longPressTypesTheKeysNumberOnce() {
        // A 1500 ms hold on q counts as a long press, and the field must get exactly one "1", so
        // holding does not repeat it.
        KeyboardHost.touch(listOf(KeyboardHost.key('q'.code)), holdMs = 1500)
        assertEquals("1", edit.text.toString())
    }

    @Test
    fun longPressTypesTheKeyWithNoNumberRowOrThePickedOneOfSeveralPopupCharacters() {
        // German's layout has the same 33 keys, but no number row on long press
        AppSettings.languageIndex = 14
        KeyboardHost.startInput(ime, edit)
        KeyboardHost.touch(listOf(KeyboardHost.key('q'.code)), holdMs = 1500)
        assertEquals("q", edit.text.toString())
        // a key given several popup characters and a popup keyboard (the platform's template), in
        // Arabic, Russian and English; the second is picked
        for ((language, code) in listOf(3 to 1590, 31 to 1081, 0 to 'q'.code)) {
            AppSettings.languageIndex = language
            KeyboardHost.startInput(ime, edit)
            // The key taken from the live layout gets the popup characters "1!" and a popup layout
            // id looked up in the platform package, so a long press opens a popup keyboard of its
            // own.
            KeyboardHost.touch(listOf(KeyboardHost.key(code).apply { popupCharacters = "1!"
                popupResId = ime.resources.getIdentifier("password_kbd_popup_template", "xml", "android") }), holdMs = 1500)
            // The popup shows in a PopupWindow of the application, and its KeyboardView is found
            // under the platform's keyboardView id.
            val popup = shadowOf(ime.application).latestPopupWindow.contentView.findViewById<KeyboardView>(android.R.id.keyboardView)
            assertEquals(listOf("1", "!"), popup.keyboard.keys.map { it.label })
            // Touching the popup's second key types "!", so the three rounds leave "!!!" after the
            // German "q".
            KeyboardHost.touch(listOf(popup.keyboard.keys[1]), view = popup)
        }
        assertEquals("q!!!", edit.text.toString())
    }

    @Test
    fun swipeOverKeysCommitsTheDictionaryWord() {
        // There are only three dictionary words, so a swipe can match at most one of them.
        AppSettings.dictionaryWords.clear()
        AppSettings.dictionaryWords.addAll(listOf("cat", "dog", "tea"))
        // no word starts with q and ends with w: this swipe types nothing
        KeyboardHost.touch(listOf('q', 'w').map { KeyboardHost.key(it.code) })
        // Waits up to 500 rounds, each a 20 ms sleep and a main looper idle, while the first
        // swipe's lookup is still pending, so the second swipe does not start on top of it.
        repeat(500) { if (AppSettings.suggestionRequested) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        KeyboardHost.touch(listOf('c', 'a', 't').map { KeyboardHost.key(it.code) })
        // The keys the trail passed are recorded in AppSettings.typedInput, from c at the start to
        // t at the end.
        assertTrue(AppSettings.typedInput.startsWith("c") && AppSettings.typedInput.endsWith("t"))
        // each key once, as the trail enters it
        assertTrue(AppSettings.typedInput.zipWithNext().none { it.first == it.second })
        val deadline = System.currentTimeMillis() + 10000
        // The loop sleeps and idles the main looper for up to ten seconds until the word is in the
        // field; idling alone would not wait for work that has not been posted yet.
        while (edit.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // At the start of the field the word is capitalised
        assertEquals("Cat", edit.text.toString())
    }

    @Test
    fun modeAndLanguageKeysChangeTheKeys() {
        // A first tap of code -2831 must bring a layout whose keys start 1, 2, 3, and a second tap
        // must bring the q, w, e one back.
        KeyboardHost.tap(-2831)
        assertEquals(listOf("1", "2", "3"), labels())
        KeyboardHost.tap(-2831)
        assertEquals(listOf("q", "w", "e"), labels())

        AppSettings.selectedLanguages.clear()
        // Two selected languages, each written as a name, a dot and a number, fill the language
        // list; item 1 is the AZERTY layout, whose keys start a, z, e.
        AppSettings.selectedLanguages.addAll(listOf("English.0", "English(AZERTY).1"))
        KeyboardHost.tap(-2251)
        // Code -2251 opens the language panel, and clicking a row in it brings the keyboard view
        // back with that language's keys.
        assertEquals(View.VISIBLE, ime.languagePanel.visibility)
        ime.languageList.adapter.getView(1, null, ime.languageList).performClick()
        assertEquals(View.VISIBLE, SimpleIME.keyboardView.visibility)
        assertEquals(listOf("a", "z", "e"), labels())

        // the mode picker's symbols button
        ModeSwitchListener(2).onClick(null)
        // The listener made with 2 switches to the layout whose keys start ~, `, |.
        assertEquals(listOf("~", "`", "|"), labels())
    }

    @Test
    fun aLanguagePickedOnTheKeyboardIsSavedUnderItsOwnName() {
        AppSettings.selectedLanguages.clear()
        AppSettings.selectedLanguages.addAll(listOf("English.0", "French.11"))
        KeyboardHost.tap(-2251)
        ime.languageList.adapter.getView(1, null, ime.languageList).performClick()
        // The picked row's language name is saved in the keyboard's preferences under
        // SelectLangName.
        assertEquals("French", ime.preferences.getString("SelectLangName", null))
        // Puts the static language name back to English for the tests that follow.
        AppSettings.selectedLangName = "English"
    }

    @Test
    fun settingsSavedInTheAppShapeTheKeyboard() {
        // The height of 400 must come through as the keyboard's height, and the key vibration must
        // be 25 ms, as read by the shadow of the service's vibrator.
        AppSettings.keyboardHeight = 400
        AppSettings.capsEnabled = true
        AppSettings.vibEnabled = true
        AppSettings.isPhotoSet = true
        BitmapFactory.decodeResource(ime.resources, R.drawable.btn_keyboard_normal)
            .compress(Bitmap.CompressFormat.PNG, 100, File(ime.filesDir, "keyboard_image.png").outputStream())
        try {
            // The photo file is written and the settings are set before input starts again, so the
            // keyboard reads them all on this start.
            KeyboardHost.startInput(ime, edit)
            assertEquals(400, ime.currentKeyboard.height)
            assertTrue(ime.keyboardBackground.drawable != null)
            letters("ok")
            // With caps on, the first letter at the start of the field is capitalised, so "ok"
            // becomes "Ok".
            assertEquals("Ok", edit.text.toString())
            assertEquals(25L, shadowOf(ime.vibrator).milliseconds)
        } finally {
            // The settings go back to their defaults even if an assertion fails, because the next
            // test in the same process would see them.
            AppSettings.keyboardHeight = -1
            AppSettings.capsEnabled = false
            AppSettings.vibEnabled = false
            AppSettings.isPhotoSet = false
        }
    }

    @Test
    fun themedKeyboardPicture() {
        // a key style and text colour chosen in the app
        ime.getSharedPreferences(AppSettings.preferencesName, 0).edit()
            .putBoolean("isKeyBGApplied", true).putInt("key_bg", R.drawable.selected_nextword_bg)
            .putInt("key_space", R.drawable.unselected_nextword_bg).commit()
        // Key labels are drawn in black.
        AppSettings.textColorCode = Color.BLACK
        // The preferences are committed before input starts, so the keyboard picks up the key
        // images on this start.
        KeyboardHost.startInput(ime, edit)
        // Draws the keyboard's root view to a bitmap and saves it to
        // target/screens/keyboard_themed.png.
        val bitmap = KeyboardHost.draw(ime.keyboardRootView)
        File("target/screens").mkdirs()
        File("target/screens/keyboard_themed.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // the chosen key image fills the letter keys
        val q = KeyboardHost.key('q'.code)
        // Key coordinates are relative to the keyboard view, which sits inside a parent in the
        // root view, so both tops are added to move them into the bitmap drawn from the root.
        val keysTop = (SimpleIME.keyboardView.parent as View).top + SimpleIME.keyboardView.top
        // The point at a quarter of the key's width and three quarters of its height is beside the
        // label; or-ing Color.BLACK sets alpha to full, so only the red, green and blue parts are
        // compared.
        assertEquals(Color.rgb(0x00, 0x89, 0x7B), bitmap.getPixel(q.x + q.width / 4, keysTop + q.y + q.height * 3 / 4) or Color.BLACK)
        // Puts the label colour back to white for later tests.
        AppSettings.textColorCode = Color.WHITE
    }
}
