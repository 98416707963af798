/*
 * Drives MainActivity under Robolectric to check the home screen. The tests cover what it shows
 * and stores on first start, the redirect to setup when the keyboard is not ready, the tabs,
 * header actions, drawer items and exit sheet, and the dictionary load that runs on background
 * threads. The top-level keyboard function fakes the input-method state through the
 * InputMethodManager shadow and the secure settings, and most tests launch through home. Test
 * content providers serve a contact and user-dictionary words. waitUntil polls the shared
 * AppSettings state while draining the main looper.
 */
package com.app.keyboard

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Settings
import android.provider.UserDictionary
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RatingBar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.ime.AppSettings
import app.keyboard.background.FontListFragment
import app.keyboard.background.KeyboardLayoutFragment
import app.keyboard.background.SettingsTabsFragment
import app.keyboard.background.TabsFragment
import com.app.keyboard.services.SimpleIME
import com.app.keyboard.ui.activities.DiyKeyboardActivity
import com.app.keyboard.ui.activities.SetupActivity
import com.app.keyboard.ui.activities.help.HelpActivity
import fragments.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Lists SimpleIME among the enabled input methods if [enabled]; the default keyboard is SimpleIME if [default], else another one. */
fun keyboard(enabled: Boolean, default: Boolean) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(
        if (enabled) listOf(InputMethodInfo(app.packageName, SimpleIME::class.java.name, "Keyboard", null)) else listOf())
    // The default is stored as a flattened component name, the form DEFAULT_INPUT_METHOD uses, so
    // the other value names an input method outside this package.
    Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
        if (default) ComponentName(app, SimpleIME::class.java).flattenToString() else "com.example.ime/.OtherIme")
}

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Makes the keyboard both enabled and default before launch, so MainActivity stays open
     * instead of redirecting to setup. It then idles the main looper so posted start-up work
     * finishes.
     */
    private fun home(): MainActivity {
        keyboard(true, true)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    /**
     * Idling a second of looper time lets delayed work from the click, such as fragment
     * transactions and drawer slides, run before the assertions.
     */
    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.fragment_container)
    /** The drawer's state changes from now on (it slides only as far as the screen is drawn). */
    private fun drawerMoves(drawer: DrawerLayout) = mutableListOf<Int>().also { moves ->
        drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) { moves.add(newState) }
        })
    }
    /**
     * Each call takes the next intent from the shadow's queue of started activities, so repeated
     * calls see successive launches. Null means none are left.
     */
    private fun MainActivity.started() = shadowOf(this).nextStartedActivity

    @Test
    fun homeShowsItsPageWhenTheKeyboardIsReady() {
        // Created before launch so that its removal can be checked once the activity has resumed.
        val stale = File(RuntimeEnvironment.getApplication().cacheDir, "stale.png").apply { writeText("x") }
        val home = home()
        assertFalse(home.isFinishing)
        assertTrue(home.shown() is HomeFragment)
        assertEquals(null, home.started())
        // first-run defaults, the storage folder, and the cache emptied on resume
        val prefs = home.getSharedPreferences(AppSettings.preferencesName, 0)
        assertFalse(prefs.getBoolean("isFirst", true))
        assertEquals("albums/beauty_girl 1.png", prefs.getString("selectedTheme", null))
        assertTrue(prefs.getString("FancyList", "")!!.isNotEmpty())
        assertTrue(File(prefs.getString("sdpath", null)!!).isDirectory)
        assertFalse(stale.exists())
    }

    @Test
    fun withoutTheKeyboardSetupOpensAndHomeCloses() {
        keyboard(false, false)
        // No looper idle is needed here, because the redirect to SetupActivity and the finish
        // happen during setup itself.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(SetupActivity::class.java.name, home.started().component!!.className)
        assertTrue(home.isFinishing)
    }

    @Test
    fun eachTabDoesItsJob() {
        val home = home()
        home.click(R.id.themesTab)
        assertTrue(home.shown() is TabsFragment)
        home.click(R.id.languagesTab)
        assertTrue(home.shown() is KeyboardLayoutFragment)
        home.click(R.id.fontsTab)
        assertTrue(home.shown() is FontListFragment)
        home.click(R.id.settingsTab)
        assertTrue(home.shown() is SettingsTabsFragment)
        // The DIY tab starts a separate activity instead of swapping fragments.
        home.click(R.id.diyTab)
        assertEquals(DiyKeyboardActivity::class.java.name, home.started().component!!.className)
    }

    @Test
    fun eachHeaderActionDoesItsJob() {
        val home = home()
        home.click(R.id.helpAction)
        assertEquals(HelpActivity::class.java.name, home.started().component!!.className)
        val drawer = home.findViewById<DrawerLayout>(R.id.drawerLayout)
        // Listening starts after the help click, so only the menu button's effect is recorded. A
        // single SETTLING state shows that the drawer began to open.
        val moves = drawerMoves(drawer)
        home.click(R.id.menuAction)
        assertEquals(listOf(DrawerLayout.STATE_SETTLING), moves)
        // Try-keyboard opens a dialog whose text field takes focus, and the dialog's cancel button
        // dismisses it. activeDialog still refers to that dialog afterwards.
        home.click(R.id.tryKeyboard)
        assertTrue(home.activeDialog!!.isShowing)
        assertTrue(home.activeDialog!!.findViewById<EditText>(R.id.editText).hasFocus())
        home.activeDialog!!.findViewById<View>(R.id.cancel).performClick()
        assertFalse(home.activeDialog!!.isShowing)
    }

    @Test
    fun eachDrawerItemDoesItsJob() {
        val home = home()
        // The store page address is built from the package name, so both rating and sharing can be
        // checked against it.
        val store = "https://play.google.com/store/apps/details?id=" + home.packageName
        home.click(R.id.navRate)
        assertEquals(Uri.parse(store), home.started().data)
        home.click(R.id.navSite)
        assertEquals("https", home.started().data!!.scheme)
        home.click(R.id.navDevPage)
        assertTrue(home.started().data.toString().startsWith("https://play.google.com/store/apps/developer"))
        home.click(R.id.navShare)
        val share = home.started()
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(store))
        val drawer = home.findViewById<DrawerLayout>(R.id.drawerLayout)
        // The drawer is opened without animation first, so the close item has an open drawer to
        // act on.
        drawer.openDrawer(GravityCompat.START, false)
        val moves = drawerMoves(drawer)
        home.click(R.id.navClose)
        assertEquals(listOf(DrawerLayout.STATE_SETTLING), moves)
    }

    @Test
    fun backShowsTheExitSheetWhoseExitEndsTheApp() {
        val home = home()
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.exitDialog.isShowing)
        // its stars lead to the store page
        home.exitDialog.findViewById<RatingBar>(R.id.exitRating)!!.rating = 5f
        assertEquals("https://play.google.com/store/apps/details?id=" + home.packageName, home.started().dataString)
        home.exitDialog.findViewById<View>(R.id.exitYes)!!.performClick()
        assertFalse(home.exitDialog.isShowing)
        assertTrue(home.isFinishing)
    }

    /** Serves one contact and one user-dictionary word. */
    open class WordsProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers by authority alone, ignoring projection, selection and sort. Any authority other
         * than contacts gets the dictionary word.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            if (uri.authority == ContactsContract.AUTHORITY)
                MatrixCursor(arrayOf(ContactsContract.Contacts.DISPLAY_NAME)).apply { addRow(arrayOf("Ann Lee")) }
            else MatrixCursor(arrayOf(UserDictionary.Words.WORD)).apply { addRow(arrayOf("zebrafish")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun bundledDictionariesAreCopiedAndTheWordListIsLoaded() {
        // The same provider class is registered under both authorities, and its query tells them
        // apart.
        Robolectric.setupContentProvider(WordsProvider::class.java, ContactsContract.AUTHORITY)
        Robolectric.setupContentProvider(WordsProvider::class.java, UserDictionary.AUTHORITY)
        // Clearing both static flags makes this start behave like a first one, so the bundled
        // files are copied and the list is loaded again.
        AppSettings.isDictionaryLoaded = false
        AppSettings.initialized = false
        val home = home()
        val dictionaries = File(home.filesDir, "dictionaries")
        val files = listOf("English", "Hindi", "Spanish", "Arabic").map { File(dictionaries, "$it.txt") }
        // the loads run on background threads
        waitUntil { AppSettings.initialized && files.all { it.isFile } }
        files.forEach { assertTrue(it.name, it.length() > 0) }
        assertTrue(File(home.filesDir, "keyboard_image.png").isFile)
        // Ann and Lee come from the contact name split at the space and zebrafish from the user
        // dictionary, while keyboard comes from neither provider.
        for (word in listOf("Ann", "Lee", "zebrafish", "keyboard")) {
            assertTrue(word, AppSettings.dictionaryWords.contains(word))
        }

        // a later start with an empty list loads the selected language's file
        AppSettings.dictionaryWords.clear()
        AppSettings.selectedLangName = "Hindi (India)"
        home()
        waitUntil { AppSettings.dictionaryWords.isNotEmpty() }
        // The name is put back to English right after loading, so later tests in the same process
        // see the default again.
        AppSettings.selectedLangName = "English"
        assertEquals(File(dictionaries, "Hindi.txt").readLines(), AppSettings.dictionaryWords)
    }

    /**
     * Polls every 20 ms for up to 10 seconds of real time, idling the main looper on each pass so
     * that results posted back from background threads get delivered. On timeout it returns
     * quietly, and the assertions that follow report the failure.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Answers as the system does when the contacts permission was refused. */
    class RefusedContacts : WordsProvider() {
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            throw SecurityException("Permission Denial: reading contacts requires android.permission.READ_CONTACTS")
    }

    /** Serves a contact with no display name before "Ann Lee". */
    class NamelessContact : WordsProvider() {
        /**
         * Only the contacts query changes; every other authority falls back to WordsProvider's
         * answer.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            if (uri.authority != ContactsContract.AUTHORITY) super.query(uri, projection, selection, args, sort)
            else MatrixCursor(arrayOf(ContactsContract.Contacts.DISPLAY_NAME)).apply { addRow(arrayOf<Any?>(null)); addRow(arrayOf("Ann Lee")) }
    }

    @Test
    fun withContactsRefusedOrANamelessContactTheFirstStartLoadsEveryOtherWord() {
        // The dictionary provider stays the same for both rounds. Each round registers a different
        // contacts provider and clears the load flags, so both rounds are first starts.
        Robolectric.setupContentProvider(WordsProvider::class.java, UserDictionary.AUTHORITY)
        for ((contacts, words) in listOf(RefusedContacts::class.java to listOf("keyboard", "zebrafish"),
                NamelessContact::class.java to listOf("keyboard", "zebrafish", "Ann", "Lee"))) {
            Robolectric.setupContentProvider(contacts, ContactsContract.AUTHORITY)
            AppSettings.isDictionaryLoaded = false
            AppSettings.initialized = false
            home()
            waitUntil { AppSettings.initialized }
            // A refused permission must not stop the other words from loading, and a null name
            // must be skipped rather than end the load before Ann Lee.
            words.forEach { assertTrue(it, AppSettings.dictionaryWords.contains(it)) }
        }
    }
}
