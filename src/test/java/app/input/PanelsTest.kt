/*
 * Drives a real SimpleIME bound to an EditText on a Robolectric activity. It clicks or touches
 * icons, grid cells and list rows, then checks what reaches the field, which panel shows and which
 * screen is started. Every test builds its keyboard through keyboard(), which assigns edit, so
 * edit can be read only after that call. Much of the checked state is static on SimpleIME,
 * AppSettings and KeyCharTables, so tests that change a shared list restore it. Sensor, speech and
 * network shadows are prepared before keyboard() is called.
 */
package app.input

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.dictionary.ContextRegistry
import app.ime.AppSettings
import app.ime.ImeStateUtil
import app.ime.KeyCharTables
import clipboard.ClipboardItem
import io.paperdb.Paper
import com.app.keyboard.KeyboardHost
import com.app.keyboard.MainActivity
import com.app.keyboard.services.SimpleIME
import com.app.keyboard.ui.activities.DiyKeyboardActivity
import com.app.keyboard.ui.activities.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.SensorEventBuilder
import java.time.Duration

/** The keyboard's panels and tool actions, grouped by panel. */
@RunWith(RobolectricTestRunner::class)
class PanelsTest {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private lateinit var edit: EditText

    /** The keyboard on a new screen's text field; its suggestion lookups run at once. */
    private fun keyboard(): SimpleIME {
        // Runs the background part of each AsyncTask at once on the calling thread; whatever it
        // posts back still needs idle().
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        edit = EditText(activity)
        return KeyboardHost.start(activity, edit)
    }

    /**
     * Runs everything already queued on the main looper without moving the clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        // Undoes the executor override set by keyboard(), so the next test starts from the normal
        // paused executor.
        ShadowPausedAsyncTask.reset()
        // Paper keeps one store for the whole run (SimpleIME opens it)
        Paper.book().destroy()
    }

    /**
     * Sends down and up, 50 ms apart, straight to this view, whatever is drawn above it; touchAt
     * is the variant that goes through the window.
     */
    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    /**
     * Removes and returns the next started intent, so repeated calls walk the starts in order.
     */
    private fun nextActivity(): Intent = shadowOf(app).nextStartedActivity

    // --- emoji ---

    @Test
    fun anEmojiTapCommitsItAndTheRecentTabShowsIt() {
        // The recent list is static and kept between tests, so it is emptied to make the count of
        // 1 below hold.
        KeyCharTables.recentEmoji.clear()
        val ime = keyboard()
        ime.keyboardRootView.findViewWithTag<View>("1").performClick()
        val grid = ime.emojiGridView
        // Tab 1 shows 116 cells, the same number AppSettingsTest requires as the minimum size of
        // emojiTableF.
        assertEquals(116, grid.adapter.count)
        tap(grid.adapter.getView(3, null, grid))
        assertEquals(KeyCharTables.emojiTableF[3], edit.text.toString())
        ime.keyboardRootView.findViewWithTag<View>("5").performClick()
        val recent = ime.emojiGridView
        assertEquals(1, recent.adapter.count)
        tap(recent.adapter.getView(0, null, recent))
        // The recent tab's single cell commits the same emoji again, after the first one.
        assertEquals(KeyCharTables.emojiTableF[3].repeat(2), edit.text.toString())
    }

    @Test
    fun eachEmojiTabCommitsTheTableItShows() {
        val ime = keyboard()
        for ((tab, table) in listOf("2" to KeyCharTables.emojiTableC, "3" to KeyCharTables.emojiTableS, "4" to KeyCharTables.emojiTableB)) {
            // Cleared each round, so the field holds only this tab's emoji.
            edit.setText("")
            ime.keyboardRootView.findViewWithTag<View>(tab).performClick()
            val grid = ime.emojiGridView
            val cell = grid.adapter.getView(1, null, grid)
            tap(cell)
            assertEquals(table[1], edit.text.toString())
        }
    }

    // --- clipboard ---

    @Test
    fun aClipboardItemPastesAndASwipeRemovesIt() {
        val ime = keyboard()
        // The adapter is expected to show the items in saved order, so position 1 is the second
        // copy.
        ContextRegistry.saveItems(arrayListOf(ClipboardItem("first copy"), ClipboardItem("second copy")))
        ime.mediaIcon.performClick()
        // Lets the panel's posted work run before its visibility and list are read.
        idle()
        assertEquals(View.VISIBLE, SimpleIME.mediaPanel.visibility)
        val list = ime.itemRecyclerView
        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("second copy", edit.text.toString())
        // Swiping the first row away removes it both from the stored history and from the adapter.
        swipeRight(list, list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(listOf("second copy"), ContextRegistry.loadItems().map { it.content })
        assertEquals(1, list.adapter!!.itemCount)
        // The icon toggles: a second click hides the panel and shows the keys again.
        ime.mediaIcon.performClick()
        assertEquals(View.GONE, SimpleIME.mediaPanel.visibility)
        assertEquals(View.VISIBLE, SimpleIME.keyboardView.visibility)
    }

    private fun swipeRight(list: RecyclerView, row: View) {
        // Every event is at the row's vertical middle, so the list sends the gesture to that row.
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, y, 0))
        for (i in 1..10) {
            // Ten moves, 20 ms apart, each a tenth of the list's width further right; the release
            // is at the right edge.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, MotionEvent.ACTION_MOVE, 5f + i * list.width / 10f, y, 0))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, list.width.toFloat(), y, 0))
        // Two seconds of looper time let the swipe settle and the removal callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    // --- theme panel ---

    /** Opens the theme panel of a new keyboard and taps its button [id]: the screen it starts. */
    private fun themePanelButton(id: Int): Intent {
        // Every call builds a fresh keyboard, so each button is tested on its own.
        val ime = keyboard()
        ime.themeIcon.performClick()
        ime.optionsLayout.findViewById<View>(id).performClick()
        return nextActivity()
    }

    @Test
    fun theThemePanelsButtonsStartTheScreensTheCodeNames() {
        val diy = themePanelButton(0x7f0a00ae)
        assertEquals(ComponentName(app, DiyKeyboardActivity::class.java), diy.component)
        // The default of true means false was actually put into the intent.
        assertFalse(diy.getBooleanExtra("NotificationFlg", true))
        for (openApp in intArrayOf(0x7f0a00b5, 0x7f0a00b0, 0x7f0a00b4)) {
            assertEquals(ComponentName(app, MainActivity::class.java), themePanelButton(openApp).component)
        }
        val rate = themePanelButton(0x7f0a00b3)
        // The rate button opens this package's store page through its market URI.
        assertEquals(Uri.parse("market://details?id=" + app.packageName), rate.data)
    }

    /** A finger down and up on the screen where [view] shows: the view on top there gets it. */
    private fun touchAt(view: View) {
        // Window coordinates of the view's centre. Sending them to the root lets hit-testing pick
        // whichever view is on top, unlike tap.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        // One second of looper time lets panel animations and posted layout passes finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun thePanelsKeepTheKeyboardsHeightAndASecondTapOnTheirIconClosesThem() {
        val ime = keyboard()
        val root = ime.keyboardRootView
        // The height while the keys show; every panel must keep it.
        val height = root.height
        fun assertInKeysPlace(panel: View) {
            assertEquals(View.VISIBLE, panel.visibility)
            assertEquals(height, root.height)
            // the field typed into stays above the keyboard
            val rootAt = IntArray(2).also { root.getLocationInWindow(it) }
            val editAt = IntArray(2).also { edit.getLocationInWindow(it) }
            // The field's bottom edge must not pass the keyboard's top.
            assertTrue(editAt[1] + edit.height <= rootAt[1])
        }
        // Each icon is paired with the panel it opens; the first touch opens it and the second
        // closes it.
        for ((icon, panel) in listOf(ime.keyboardIcon to ime.listContainer, ime.helperIcon to ime.popupPanel,
                ime.mediaIcon to SimpleIME.mediaPanel)) {
            touchAt(icon)
            assertInKeysPlace(panel)
            touchAt(icon)
            assertEquals(View.GONE, panel.visibility)
            assertEquals(View.VISIBLE, SimpleIME.keyboardView.visibility)
        }
        // the theme panel's mode picker, then the theme icon closes the panel
        touchAt(ime.themeIcon)
        // The mode picker button inside the theme panel fills the panel's first child with a
        // GridView.
        touchAt(ime.optionsLayout.findViewById(0x7f0a00b2))
        assertTrue((ime.optionsLayout.getChildAt(0) as ViewGroup).getChildAt(0) is GridView)
        assertInKeysPlace(ime.optionsLayout)
        touchAt(ime.themeIcon)
        assertEquals(View.GONE, ime.optionsLayout.visibility)
        // Closing the theme panel also removes its children.
        assertEquals(0, ime.optionsLayout.childCount)
        assertEquals(View.VISIBLE, SimpleIME.keyboardView.visibility)
    }

    @Test
    fun rateFallsBackToTheWebPageFromTheService() {
        val ime = keyboard()
        // Makes startActivity fail for any intent that nothing resolves, so only the web URL
        // registered below can start.
        shadowOf(app).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.packageName))
        shadowOf(app.packageManager).addResolveInfoForIntent(web, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        // The listener built with 14 runs the rate action straight from the service, with no
        // activity involved.
        KeyboardClickListener(ime, 14).onClick(View(app))
        val intent = nextActivity()
        assertEquals(web.data, intent.data)
        // An activity started from a service context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    // --- voice ---

    private fun voiceReady(): SimpleIME {
        // Registers a component that offers RecognitionService, so a recognizer is available, and
        // reports the active network as wifi, all before the keyboard is created.
        val service = ComponentName("com.google.android.googlequicksearchbox", "Recognizer")
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        return keyboard()
    }

    @Test
    fun aRecognisedPhraseIsCommitted() {
        val ime = voiceReady()
        ime.micIcon.performClick()
        assertEquals(View.VISIBLE, ime.voicePanel.visibility)
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", recognizer.lastRecognizerIntent.action)
        // Only the first entry of the results list is expected in the field.
        recognizer.triggerOnReadyForSpeech(Bundle())
        recognizer.triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("hello world", "hello word"))
        })
        idle()
        assertEquals("hello world", edit.text.toString())
        // The recognizer is expected to be destroyed once its results arrive.
        assertTrue(recognizer.isDestroyed)
    }

    @Test
    fun eachSessionGetsAFreshRecognizerAndAnEarlyErrorRetriesOnlyOnce() {
        val ime = voiceReady()
        ime.micIcon.performClick()
        val first = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        // the 14 s countdown ends in "done!", and the next session shows it again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        // When the countdown ends, the view keeps the text done! but is hidden.
        assertEquals("done!", ime.countdownView.text.toString())
        assertEquals(View.GONE, ime.countdownView.visibility)
        ime.micIcon.performClick()
        assertEquals(View.VISIBLE, ime.countdownView.visibility)
        // Each mic click creates a new recognizer instead of reusing the first one.
        assertTrue(first !== ime.speechRecognizer)
        // An error before listening began: the listener restarts the recognizer it is given,
        // once; a second error (no recognizer, no permission...) leaves it stopped.
        val retry = SpeechRecognizer.createSpeechRecognizer(app)
        ime.speechRecognizer = retry
        ime.recognitionListener.onError(SpeechRecognizer.ERROR_CLIENT)
        // The first early error restarts retry with the keyboard's own speechIntent.
        assertEquals(ime.speechIntent, shadowOf(retry).lastRecognizerIntent)
        val again = SpeechRecognizer.createSpeechRecognizer(app)
        ime.speechRecognizer = again
        ime.recognitionListener.onError(SpeechRecognizer.ERROR_CLIENT)
        // The second error starts nothing, so the retry happens only once.
        assertEquals(null, shadowOf(again).lastRecognizerIntent)
    }

    @Test
    fun theLevelMeterRisesAndFallsWithTheVoice() {
        val ime = voiceReady()
        ime.micIcon.performClick()
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnReadyForSpeech(Bundle())
        recognizer.triggerOnRmsChanged(5f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // steps of 100 up to the first level past 5000
        assertEquals(5100, ime.level)
        // A quieter reading moves the level down to 1900.
        recognizer.triggerOnRmsChanged(2f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1900, ime.level)
        // The drawable in the panel carries the same level value.
        assertEquals(1900, ime.levelDrawable.level)
    }

    @Test
    fun aMicrophoneErrorWhileListeningAsksToOpenTheSettings() {
        val ime = voiceReady()
        ime.micIcon.performClick()
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnReadyForSpeech(Bundle())
        // An audio error that arrives after ready for speech brings up a dialog.
        recognizer.triggerOnError(SpeechRecognizer.ERROR_AUDIO)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // a service has no window token of its own: the dialog takes the keyboard's
        assertEquals(SimpleIME.keyboardView.windowToken, dialog.window!!.attributes.token)
        // Accepting starts a settings screen addressed to the recognizer's package.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = nextActivity()
        assertEquals(Uri.parse("package:com.google.android.googlequicksearchbox"), intent.data)
    }

    // --- shake ---

    @Test
    fun aShakeReplacesTheLastWordWithTheShakeText() {
        val ime = shakeableKeyboard()
        edit.setText("good mornin")
        // The cursor is at 11, the end of the text, so mornin is the word before it.
        edit.setSelection(11)
        ime.shakeText = "morning"
        shake()
        assertEquals("good morning", edit.text.toString())
        // The shake text is used once and then cleared.
        assertEquals("", ime.shakeText)
        ime.onKey('s'.code, null)
        // The next key lands after the replaced word; idle lets its update finish.
        idle()
        assertEquals("good mornings", edit.text.toString())
    }

    // --- tool actions ---

    @Test
    fun theOptionListsOpenAndTheirRowsAndCloseButtonEmptyThem() {
        val ime = keyboard()
        // templates is shared static state, so a copy is put back at the end.
        val saved = ArrayList(AppSettings.templates)
        AppSettings.templates.clear()
        AppSettings.templates.addAll(listOf("On my way", "Call you later"))
        ime.diyFontsIcon.performClick()
        assertEquals(View.VISIBLE, ime.optionsLayout.visibility)
        (ime.optionsLayout.getChildAt(1) as ListView).performItemClick(null, 1, 0)
        // Picking row 1 records its index and closes the list.
        assertEquals(1, ime.selectedIndex)
        assertEquals(0, ime.optionsLayout.childCount)
        ime.wallpaperIcon.performClick()
        // The first child of the wallpaper panel acts as its close button: it resets the selection
        // to -1 and empties the panel.
        ime.optionsLayout.getChildAt(0).performClick()
        assertEquals(-1, ime.selectedIndex)
        assertEquals(0, ime.optionsLayout.childCount)
        AppSettings.templates.clear()
        AppSettings.templates.addAll(saved)
    }

    @Test
    fun theModePickerAndTheAlternateLayoutTakeTheKeysPlace() {
        val ime = keyboard()
        // English, the index that AppSettingsTest shows keeps letter case.
        AppSettings.languageIndex = 0
        // Action 13 shows the mode picker with five choices in place of the keys.
        KeyboardClickListener(ime, 13).onClick(View(app))
        assertEquals(View.GONE, SimpleIME.keyboardView.visibility)
        val grid = (ime.optionsLayout.getChildAt(0) as ViewGroup).getChildAt(0) as GridView
        assertEquals(5, grid.adapter.count)
        val main = ime.currentKeyboard
        // Action 12 switches to the alternate layout, which is shown with its own bar.
        KeyboardClickListener(ime, 12).onClick(View(app))
        assertEquals(View.VISIBLE, SimpleIME.secondaryBar.visibility)
        assertEquals(View.VISIBLE, SimpleIME.keyboardView.visibility)
        // The alternate layout is a different Keyboard object from the main one.
        assertTrue(main !== SimpleIME.keyboardView.keyboard)
        // its caps button turns all letters upper case, and back
        ime.capsLockButton.performClick()
        assertTrue(SimpleIME.capsLock)
        ime.capsLockButton.performClick()
        assertFalse(SimpleIME.capsLock)
        // the tool bar comes back after a word with the alternate bar in it
        ime.onKey('a'.code, null)
        ime.onKey(' '.code, null)
        assertEquals(View.VISIBLE, SimpleIME.toolbar.visibility)
        assertEquals(View.GONE, SimpleIME.primaryBar.visibility)
        // The language list's second tap brings the main keyboard back, with its bar
        touchAt(ime.keyboardIcon)
        touchAt(ime.keyboardIcon)
        assertFalse(AppSettings.altKeyboardShown)
        assertEquals(View.VISIBLE, SimpleIME.primaryBar.visibility)
        assertEquals(View.GONE, SimpleIME.secondaryBar.visibility)
        // Compared by each key's first code, since the restored keyboard need not be the same
        // object.
        assertEquals(main.keys.map { it.codes[0] }, SimpleIME.keyboardView.keyboard.keys.map { it.codes[0] })
    }

    @Test
    fun aLanguageRowWhoseNameHasNoCodeChangesToEnglish() {
        val ime = keyboard()
        // The language list is replaced by a single entry and restored in finally, whatever the
        // outcome.
        val names = AppSettings.languages
        AppSettings.languages = arrayListOf("Chinese (Simplified)")
        AppSettings.languageCodes["Chinese (Simplified)"] = "zh"
        try {
            touchAt(ime.keyboardIcon)
            // Tapping the only row is expected to save en under ChangeLangName.
            ime.listGridView!!.adapter.getView(0, null, ime.listGridView).performClick()
            assertEquals("en", ime.preferences.getString("ChangeLangName", null))
        } finally {
            AppSettings.languages = names
            AppSettings.languageCodes.remove("Chinese (Simplified)")
        }
    }

    @Test
    fun theMagicHelperAndVoiceButtonsToggle() {
        val ime = voiceReady()
        ime.magicIcon.performClick()
        // Turning magic on also makes typing inactive.
        assertTrue(ime.isMagicOn)
        assertFalse(ime.isTypingActive)
        ime.magicIcon.performClick()
        assertFalse(ime.isMagicOn)
        ime.helperIcon.performClick()
        assertTrue(ime.isHelperOn)
        assertEquals(View.VISIBLE, ime.popupPanel.visibility)
        ime.helperIcon.performClick()
        assertFalse(ime.isHelperOn)
        assertEquals(View.GONE, ime.popupPanel.visibility)
        ime.micIcon.performClick()
        // The voice panel takes the top bar's place until voice_close is clicked.
        assertEquals(View.GONE, ime.topBar.visibility)
        ime.keyboardRootView.findViewById<View>(com.app.keyboard.R.id.voice_close).performClick()
        assertEquals(View.GONE, ime.voicePanel.visibility)
        assertEquals(View.VISIBLE, ime.topBar.visibility)
    }

    @Test
    fun searchOpensTheSearchScreen() {
        val ime = keyboard()
        ime.searchIcon.performClick()
        val intent = nextActivity()
        assertEquals(ComponentName(app, SearchActivity::class.java), intent.component)
        // fontflg is read with a default of false, so true shows it was set.
        assertTrue(intent.getBooleanExtra("fontflg", false))
    }

    // --- what arms a shake, and the tool bar's icons ---

    private val sensors get() = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /** The keyboard on a phone with an accelerometer, which it listens to. */
    private fun shakeableKeyboard(): SimpleIME {
        // The accelerometer is added before the keyboard is created, so one already exists when
        // SimpleIME starts.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        return keyboard()
    }

    /** A still phone, then a jolt a second later (the one shared detector starts unseeded). */
    private fun shake() {
        // Reset because the detector is shared by every keyboard in the run.
        ImeStateUtil.shakeDetector.lastSampleTime = 0
        // A resting sample with gravity's 9.8 on z, then a jolt of 30 one second later; sensor
        // timestamps are in nanoseconds.
        for ((z, t) in listOf(9.8f to 1_000_000_000L, 30f to 2_000_000_000L)) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(floatArrayOf(0f, 0f, z)).setTimestamp(t).build())
        }
    }

    /** A shakeable keyboard whose strip suggests from a few words, magic mode on or off. */
    private fun typingKeyboard(magic: Boolean): SimpleIME {
        // Three words that all start with wor, set before the keyboard is built.
        AppSettings.dictionaryWords.clear()
        AppSettings.dictionaryWords.addAll(listOf("word", "work", "world"))
        val ime = shakeableKeyboard()
        // Magic is turned on the way a user would, through its icon.
        if (magic) ime.magicIcon.performClick()
        return ime
    }

    /** One key at a time, each key's lookup finished before the next. */
    private fun type(ime: SimpleIME, text: String) = text.forEach { ime.onKey(it.code, null); idle() }

    @Test
    fun withMagicOnAShakePutsTheStripsBestWordInPlaceOfTheLastWord() {
        val ime = typingKeyboard(magic = true)
        type(ime, "hello wor")
        // the strip: the quoted typed word (to learn it), then its best match
        assertEquals("word", ime.suggestionListView.adapter!!.getItem(1))
        // With magic on, the shake puts word, the strip's best match, in place of wor.
        shake()
        assertEquals("hello word", edit.text.toString())
        AppSettings.dictionaryWords.clear()
    }

    @Test
    fun withMagicOffAShakeLeavesTheWordAndTurningMagicOnHoldsTheCorrection() {
        val ime = typingKeyboard(magic = false)
        type(ime, "hello wor")
        // With magic off, the shake leaves the field as typed.
        shake()
        assertEquals("hello wor", edit.text.toString())
        ime.magicIcon.performClick()
        // Turning magic on loads the strip's best word as the shake text; turning it off clears
        // it.
        assertEquals("word", ime.shakeText)
        ime.magicIcon.performClick()
        assertEquals("", ime.shakeText)
        AppSettings.dictionaryWords.clear()
    }

    @Test
    fun aShakeAfterTheWordIsFinishedOrPickedChangesNothing() {
        val ime = typingKeyboard(magic = true)
        // The trailing space finishes wor, so nothing is left to replace.
        type(ime, "hello wor ")
        shake()
        assertEquals("hello wor ", edit.text.toString())
        type(ime, "wor")
        // Row 2 of the strip, after the quoted typed word and word, is work; picking it replaces
        // the second wor.
        ime.suggestionListView.performItemClick(null, 2, 0)
        idle()
        assertEquals("hello wor work", edit.text.toString())
        // A picked word is final, so this shake changes nothing either.
        shake()
        assertEquals("hello wor work", edit.text.toString())
        AppSettings.dictionaryWords.clear()
    }

    @Test
    fun aTappedTemplateTakesTheWholeFieldsPlaceOnAShake() {
        val ime = shakeableKeyboard()
        val saved = ArrayList(AppSettings.templates)
        AppSettings.templates.clear()
        AppSettings.templates.addAll(listOf("On my way", "Call you later"))
        edit.setText("see you")
        // The cursor is at the end of see you, yet the whole field is replaced, not just the last
        // word.
        edit.setSelection(7)
        ime.diyFontsIcon.performClick()
        (ime.optionsLayout.getChildAt(1) as ListView).performItemClick(null, 1, 0)
        // Template row 1 is selected, so the shake puts Call you later in the field.
        shake()
        assertEquals("Call you later", edit.text.toString())
        AppSettings.templates.clear()
        AppSettings.templates.addAll(saved)
    }

    @Test
    fun everyToolBarIconTheUserSeesHasAnAction() {
        keyboard()
        // Collects the leaf views under a group, depth first.
        fun icons(view: View): List<View> =
            if (view is ViewGroup) (0 until view.childCount).flatMap { icons(view.getChildAt(it)) } else listOf(view)
        // Only icons that are currently shown count; the resource entry name in the failure
        // message tells which icon has no listener.
        for (icon in icons(SimpleIME.toolbar).filter { it.isShown }) {
            assertTrue(app.resources.getResourceEntryName(icon.id), icon.hasOnClickListeners())
        }
    }
}
