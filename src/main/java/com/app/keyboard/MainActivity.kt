/*
 * Builds the main screen by binding views from the inflated layout into a QuadHolder, then
 * attaches tab, menu-bar and action click listeners that are handed the activity or a shared
 * holder. onCreate also fills the shared AppSettings language tables, picks a storage folder,
 * records the screen size and files path, and starts background work that copies bundled
 * dictionaries and writes default images. It then checks whether this package's input method is
 * enabled and set as default, and starts SetupActivity if it is not. On first launch it stores
 * default preferences. The two dictionary helpers fill AppSettings.dictionaryWords from contacts,
 * the user dictionary and the english.txt asset.
 */
package com.app.keyboard

import androidx.appcompat.app.AppCompatActivity
import app.ime.AppSettings
import app.ime.ImeStateUtil
import app.ime.MenuClickListener
import app.keyboard.controls.MainMenuClickListener
import app.keyboard.controls.TabClickListener
import app.dictionary.AsciiLoaderTask
import app.dictionary.ContextRegistry
import app.dictionary.FontData
import fragments.HomeFragment
import layouts.MenuBarBinding
import data.DatabaseCallback
import app.keyboard.controls.BackgroundImageWriter
import app.keyboard.controls.runFileCopy
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.DictionaryCopyTask
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.provider.ContactsContract
import android.provider.Settings
import android.provider.UserDictionary
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.BackCallback
import androidx.lifecycle.lifecycleScope
import com.app.keyboard.services.SimpleIME
import com.app.keyboard.ui.activities.SetupActivity
import com.app.keyboard.views.CustomTextView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.manager.DictionaryLock
import com.google.android.gms.internal.ads.MainContentBinding
import com.google.android.gms.internal.ads.QuadHolder
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate as QuadHolder(root, drawer, content binding, menu-bar binding, 11).
     * Later code reads .second as MainContentBinding and .third as MenuBarBinding. Reading it
     * before onCreate has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: QuadHolder
    /**
     * Editor taken from prefs in onCreate. The sdpath value and the first-launch defaults are both
     * written through it, and apply is called on it twice in onCreate.
     */
    lateinit var edit: SharedPreferences.Editor

    /**
     * Null until onCreate assigns it, and read with !! after that point.
     */
    private var prefs: SharedPreferences? = null
    /**
     * onStop dismisses any dialog held here, so it does not stay shown once the activity is no
     * longer visible.
     */
    var activeDialog: Dialog? = null
    @JvmField var keyboardImageFile: File? = null

    /**
     * The four tab icons are looked up in order, iv_icon_first through iv_icon_fourth.
     * applyThemeColors tints them, and each stays null until onCreate runs.
     */
    var themesIcon: ImageView? = null
    var languagesIcon: ImageView? = null
    var fontsIcon: ImageView? = null
    var settingsIcon: ImageView? = null

    /**
     * The labels are not assigned in id order: themes uses label_four, languages label_two, fonts
     * label_one and settings label_three. Any change to the layout must keep this mapping.
     */
    var themesLabel: CustomTextView? = null
    var languagesLabel: CustomTextView? = null
    var fontsLabel: CustomTextView? = null
    var settingsLabel: CustomTextView? = null

    /**
     * Bottom sheet that shows the exit_sheet layout. onCreate builds it with the resolved dialog
     * theme.
     */
    lateinit var exitDialog: BottomSheetDialog
    /**
     * onActivityResult compares against this value to recognise the SetupActivity result.
     */
    private val setupRequestCode = 123

    companion object {
        /**
         * Kept in the companion, so every instance and any other class reading it shares one
         * value. onCreate sets it on each creation from the list of enabled input methods.
         */
        var isKeyboardEnabled: Boolean = false
    }

    // Copy File from Assets
    fun copyAssetToFile(assetFileName: String, destFile: File) {
        // A failure deletes the partly written destFile, so a later copy is not kept from running,
        // shows a toast on the main thread (this runs on an IO thread) and the caller carries on.
        try {
            // The use blocks close both streams even when read or write throws. Because the catch
            // sits outside them, the output file is already closed when it is deleted.
            assets.open(assetFileName).use { inputStream ->
                FileOutputStream(destFile).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var length: Int = 0

                    // The also block stores the count before it is compared, so the write below
                    // only ever sees a real count, never -1. For example, a 2500-byte asset is
                    // written as 1024, 1024 and then 452 bytes.
                    while (inputStream.read(buffer).also { length = it } != -1) {
                        outputStream.write(buffer, 0, length)
                    }
                }
            }
        } catch (e: IOException) {
            destFile.delete()
            runOnUiThread { Toast.makeText(applicationContext, "Failed To Copy English Dictionary", Toast.LENGTH_LONG).show() }
        }
    }

    /**
     * Copies the english.txt asset to dictionaries/English.txt under AppSettings.filesPath, but
     * only when that file is absent. It then rebuilds AppSettings.dictionaryWords from scratch.
     * Only NullPointerException and SecurityException are caught. An IOException from opening the
     * asset or writing the file reaches the caller.
     */
    fun loadEnglishDictionary() {
        try {
            val inputStream: InputStream = assets.open("english.txt")
            // Depends on AppSettings.filesPath, which onCreate assigns, so this must run after
            // onCreate for the path to point into the app's files dir.
            val file = File(AppSettings.filesPath + "/dictionaries/English.txt")
            // parentFile is non-null here because the path always contains the dictionaries
            // folder.
            if (!file.parentFile!!.exists()) {
                file.parentFile!!.mkdirs()
            }
            // An existing English.txt is never rewritten, so whatever it already holds is kept.
            if (!file.exists()) {
                val outputStream = FileOutputStream(file)
                val buffer = ByteArray(1024)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        // Flush and close happen only when read reports end of input.
                        outputStream.flush()
                        outputStream.close()
                        break
                    }
                    outputStream.write(buffer, 0, read)
                }
            }
            inputStream.close()
            // The asset is opened a second time because the first stream has been read to its end
            // and closed.
            val wordsStream: InputStream = assets.open("english.txt")
            // The flag is set before any words are added. onCreate checks it to decide whether to
            // start the background image and dictionary loader.
            AppSettings.isDictionaryLoaded = true
            // Clearing first means repeated calls do not stack copies of the same asset lines.
            AppSettings.dictionaryWords.clear()
            // Contact and user-dictionary words go in first and are kept once each. The asset
            // lines appended after them are added without a contains check. A missing contacts or
            // user-dictionary provider (null) or a refused user-dictionary query loses only those
            // extras; a refused contacts query loses only the contact names.
            try { loadDictionaryWords() } catch (ignored: NullPointerException) { } catch (ignored: SecurityException) { }
            // readLine strips line endings, and each line becomes one entry as it stands. Empty
            // lines are added as empty strings, and a word already added from contacts is added
            // again.
            val reader = BufferedReader(InputStreamReader(wordsStream))
            while (true) {
                // readLine returns null at end of stream, and the elvis operator turns that into
                // the loop exit.
                val line = reader.readLine() ?: break
                AppSettings.dictionaryWords.add(line)
            }
            reader.close()
            wordsStream.close()
        } catch (ignored: NullPointerException) {
        } catch (ignored: SecurityException) {
        }
    }

    /**
     * Adds every contact display name and user-dictionary word to AppSettings.dictionaryWords, split
     * into single words and each kept once. Each contains check scans the whole list, so the cost
     * grows with list size times entry count.
     */
    fun loadDictionaryWords() {
        // Contact names
        val contactsCursor = try {
            // A null projection asks for all columns. Only DISPLAY_NAME is read below.
            contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)!!
        } catch (ignored: SecurityException) {
            null
        }
        // The !! throws if the provider returns null. Reading Contacts needs the contacts
        // permission; without it the query throws SecurityException and the contact names are
        // skipped, while the user-dictionary words below are still read.
        contactsCursor?.use {
            // On an empty cursor, moveToNext would return false at once anyway, so this check only
            // skips the loop.
            if (contactsCursor.count > 0) {
                while (contactsCursor.moveToNext()) {
                    // DISPLAY_NAME can be null for a contact; such a contact is skipped.
                    val name = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)) ?: continue
                    if (name.contains(" ")) {
                        // Splits on single spaces and drops only trailing empty pieces. For
                        // example, "Ann  Lee " gives ["Ann", "", "Lee", ""], which becomes ["Ann",
                        // "", "Lee"], so an empty string can enter the list once.
                        val parts = name.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        for (index in parts.indices) {
                            if (!AppSettings.dictionaryWords.contains(parts[index])) AppSettings.dictionaryWords.add(parts[index])
                        }
                    } else {
                        if (!AppSettings.dictionaryWords.contains(name)) AppSettings.dictionaryWords.add(name)
                    }
                }
            }
        }
        // User dictionary words
        val wordsCursor = contentResolver.query(UserDictionary.Words.CONTENT_URI, null, null, null, null)
        wordsCursor!!.use {
            while (wordsCursor.moveToNext()) {
                // A null WORD value throws here and ends the whole word loop.
                val word = wordsCursor.getString(wordsCursor.getColumnIndex(UserDictionary.Words.WORD))!!
                if (word.contains(" ")) {
                    // Uses the same split rule as contact names, so repeated spaces inside a
                    // phrase can add an empty entry.
                    val parts = word.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (index in parts.indices) {
                        if (!AppSettings.dictionaryWords.contains(parts[index])) AppSettings.dictionaryWords.add(parts[index])
                    }
                } else {
                    if (!AppSettings.dictionaryWords.contains(word)) AppSettings.dictionaryWords.add(word)
                }
            }
        }
    }

    /**
     * replace removes every fragment currently in fragment_container and adds this one. commit is
     * asynchronous, so the fragment attaches on a later main-thread pass. The method returns true
     * in every case, whatever the transaction does.
     */
    fun showFragment(fragment: Fragment): Boolean {
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container, fragment)
        fragmentTransaction.commit()
        return true
    }


    /**
     * Each tab's color goes to its icon and its label; diyColor goes to the DIY label.
     */
    fun applyThemeColors(
        themesColor: Int,
        diyColor: Int,
        languagesColor: Int,
        fontsColor: Int,
        settingsColor: Int,
    ) {
        // SRC_IN keeps the icon's shape and replaces its visible pixels with the given color. A
        // null icon, before onCreate assigns it, is skipped.
        themesIcon?.setColorFilter(themesColor, PorterDuff.Mode.SRC_IN)
        languagesIcon?.setColorFilter(languagesColor, PorterDuff.Mode.SRC_IN)
        fontsIcon?.setColorFilter(fontsColor, PorterDuff.Mode.SRC_IN)
        settingsIcon?.setColorFilter(settingsColor, PorterDuff.Mode.SRC_IN)
        themesLabel?.setTextColor(themesColor)
        ((binding.second as MainContentBinding).diyLabel as CustomTextView).setTextColor(diyColor)
        languagesLabel?.setTextColor(languagesColor)
        fontsLabel?.setTextColor(fontsColor)
        settingsLabel?.setTextColor(settingsColor)
    }

    /**
     * Only the setup request code is acted on. Any other result goes straight to the superclass,
     * which passes it on to fragments.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Check if the request code matches the one used to start the SetupActivity
        if (requestCode == setupRequestCode) {
            // Check if the setup is completed
            if (resultCode != RESULT_OK) {
                // The user canceled the setup, so finish this activity
                finish()
            }
        }
        // The super call runs for every request code, after the setup check.
        super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Built once per instance and registered with onBackPressedDispatcher in onCreate.
     */
    private val backCallback = BackCallback(this, 1)

    /**
     * Call order matters here. Views are bound and set as content first, then the language tables
     * and tab views are set up, then storage paths and preferences, then AppSettings.filesPath.
     * The input-method check and first-launch defaults come last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent. setContentView then attaches the returned root to the window.
        val main = layoutInflater.inflate(R.layout.main, null, false)

        // Bind the layout; a missing view aborts with its resource name
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // Each lookup searches below the given parent. A missing view throws at once, naming the
        // resource, so onCreate stops before setContentView. Some views are only checked for
        // presence and not kept.
        val drawer = ViewBindings.findChildViewById(main, 2131362123) as DrawerLayout? ?: throw missingView(main, 2131362123)
        val content = ViewBindings.findChildViewById<View>(main, 2131362197) ?: throw missingView(main, 2131362197)
        if (ViewBindings.findChildViewById(content, 2131361884) as ConstraintLayout? == null) throw missingView(content, 2131361884)
        val adContainer = ViewBindings.findChildViewById(content, 2131361885) as FrameLayout? ?: throw missingView(content, 2131361885)
        if (ViewBindings.findChildViewById(content, 2131361925) as LinearLayout? == null) throw missingView(content, 2131361925)
        val diyTab = ViewBindings.findChildViewById(content, 2131361947) as ImageView? ?: throw missingView(content, 2131361947)
        val fontsTab = ViewBindings.findChildViewById(content, 2131361957) as LinearLayout? ?: throw missingView(content, 2131361957)
        val languagesTab = ViewBindings.findChildViewById(content, 2131361958) as LinearLayout? ?: throw missingView(content, 2131361958)
        val menuAction = ViewBindings.findChildViewById(content, 2131361960) as RelativeLayout? ?: throw missingView(content, 2131361960)
        val settingsTab = ViewBindings.findChildViewById(content, 2131361963) as LinearLayout? ?: throw missingView(content, 2131361963)
        val tryKeyboard = ViewBindings.findChildViewById(content, 2131361978) as ImageView? ?: throw missingView(content, 2131361978)
        val themesTab = ViewBindings.findChildViewById(content, 2131361979) as LinearLayout? ?: throw missingView(content, 2131361979)
        val diyLabel = ViewBindings.findChildViewById(content, 2131362112) as CustomTextView? ?: throw missingView(content, 2131362112)
        val fragmentContainer = ViewBindings.findChildViewById(content, R.id.fragment_container) as FrameLayout?
            ?: throw missingView(content, R.id.fragment_container)
        if (ViewBindings.findChildViewById(content, 2131362189) as RelativeLayout? == null) throw missingView(content, 2131362189)
        val helpAction = ViewBindings.findChildViewById(content, 2131362190) as ImageView? ?: throw missingView(content, 2131362190)
        if (ViewBindings.findChildViewById(content, R.id.iv_icon_third) as ImageView? == null) throw missingView(content, R.id.iv_icon_third)
        if (ViewBindings.findChildViewById(content, R.id.iv_icon_second) as ImageView? == null) throw missingView(content, R.id.iv_icon_second)
        if (ViewBindings.findChildViewById(content, R.id.iv_icon_fourth) as ImageView? == null) throw missingView(content, R.id.iv_icon_fourth)
        if (ViewBindings.findChildViewById(content, R.id.iv_icon_first) as ImageView? == null) throw missingView(content, R.id.iv_icon_first)
        if (ViewBindings.findChildViewById(content, R.id.label_one) as CustomTextView? == null) throw missingView(content, R.id.label_one)
        if (ViewBindings.findChildViewById(content, R.id.label_two) as CustomTextView? == null) throw missingView(content, R.id.label_two)
        if (ViewBindings.findChildViewById(content, R.id.label_three) as CustomTextView? == null) throw missingView(content, R.id.label_three)
        if (ViewBindings.findChildViewById(content, R.id.label_four) as CustomTextView? == null) throw missingView(content, R.id.label_four)
        // This cast doubles as a check: a content view that is not a RelativeLayout throws
        // ClassCastException here.
        content as RelativeLayout
        // Holds eleven content views. The click listeners and applyThemeColors read them back by
        // property name through binding.second.
        val contentBinding = MainContentBinding(
            adContainer, diyTab, fontsTab, languagesTab, menuAction, settingsTab, tryKeyboard,
            themesTab, diyLabel, fragmentContainer, helpAction
        )
        // The menu-bar views are searched under this view, not under main, so they must be its
        // descendants.
        val nav = ViewBindings.findChildViewById<View>(main, 2131362263) ?: throw missingView(main, 2131362263)
        val menuIcon = ViewBindings.findChildViewById(nav, 2131362081) as AppCompatImageView? ?: throw missingView(nav, 2131362081)
        if (ViewBindings.findChildViewById(nav, 2131362121) as RelativeLayout? == null) throw missingView(nav, 2131362121)
        if (ViewBindings.findChildViewById(nav, 2131362122) as ImageView? == null) throw missingView(nav, 2131362122)
        if (ViewBindings.findChildViewById(nav, 2131362271) as LinearLayout? == null) throw missingView(nav, 2131362271)
        if (ViewBindings.findChildViewById(nav, 2131362325) as AppCompatImageView? == null) throw missingView(nav, 2131362325)
        if (ViewBindings.findChildViewById(nav, 2131362326) as AppCompatTextView? == null) throw missingView(nav, 2131362326)
        val firstNavItem = ViewBindings.findChildViewById(nav, 2131362327) as ConstraintLayout? ?: throw missingView(nav, 2131362327)
        if (ViewBindings.findChildViewById(nav, 2131362415) as AppCompatTextView? == null) throw missingView(nav, 2131362415)
        val secondNavItem = ViewBindings.findChildViewById(nav, 2131362416) as ConstraintLayout? ?: throw missingView(nav, 2131362416)
        if (ViewBindings.findChildViewById(nav, 2131362425) as AppCompatImageView? == null) throw missingView(nav, 2131362425)
        if (ViewBindings.findChildViewById(nav, 2131362430) as AppCompatTextView? == null) throw missingView(nav, 2131362430)
        val thirdNavItem = ViewBindings.findChildViewById(nav, 2131362431) as ConstraintLayout? ?: throw missingView(nav, 2131362431)
        if (ViewBindings.findChildViewById(nav, 2131362492) as AppCompatImageView? == null) throw missingView(nav, 2131362492)
        if (ViewBindings.findChildViewById(nav, 2131362493) as AppCompatTextView? == null) throw missingView(nav, 2131362493)
        val fourthNavItem = ViewBindings.findChildViewById(nav, 2131362494) as ConstraintLayout? ?: throw missingView(nav, 2131362494)
        if (ViewBindings.findChildViewById(nav, 2131362527) as AppCompatImageView? == null) throw missingView(nav, 2131362527)
        nav as ConstraintLayout
        // The four ConstraintLayout items and the menu icon are the views that get
        // MenuClickListener below.
        val navBinding = MenuBarBinding(menuIcon, firstNavItem, secondNavItem, thirdNavItem, fourthNavItem, 22)
        val root = main as RelativeLayout
        // The drawer is the second argument, the content binding the third and the menu-bar
        // binding the fourth. Later code reads them as .second and .third, so this order must stay
        // in step with those reads.
        binding = QuadHolder(root, drawer, contentBinding, navBinding, 11)
        // Content is set after binding is built, so the findViewById calls below can find the same
        // views the checks above confirmed.
        setContentView(root)

        val typedValue = TypedValue()
        var themeId: Int

        // resolveAttribute with resolveRefs true yields the theme resource id when the attribute
        // is set. Otherwise the sheet falls back to R.style.DialogTheme.
        if (theme.resolveAttribute(R.attr.materialAlertDialogTheme, typedValue, true)) {
            themeId = typedValue.resourceId
        } else {
            themeId = R.style.DialogTheme
        }

        // The sheet closes on back press and on a tap outside it.
        exitDialog = BottomSheetDialog(this, themeId).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }

        // The content is set before the window background is cleared, so the transparent drawable
        // replaces the window's own background.
        exitDialog.setContentView(R.layout.exit_sheet)
        // transparent window background behind the sheet
        exitDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Registered with the activity as lifecycle owner, so the callback is active only while
        // the activity is started and is removed on destroy.
        onBackPressedDispatcher.addCallback(this, backCallback)


        // Both language tables are replaced on every onCreate. The map links each of the 42
        // display names to its two-letter code, and HashMap keeps no order.
        AppSettings.languageCodes = HashMap()
        AppSettings.languageCodes["English"] = "en"
        AppSettings.languageCodes["Arabic"] = "ar"
        AppSettings.languageCodes["Bulgarian"] = "bg"
        AppSettings.languageCodes["Catalan"] = "ca"
        AppSettings.languageCodes["Croatian"] = "hr"
        AppSettings.languageCodes["Czech"] = "cs"
        AppSettings.languageCodes["Danish"] = "da"
        AppSettings.languageCodes["Dutch"] = "nl"
        AppSettings.languageCodes["French"] = "fr"
        AppSettings.languageCodes["Finnish"] = "fi"
        AppSettings.languageCodes["Georgian"] = "ka"
        AppSettings.languageCodes["German"] = "de"
        AppSettings.languageCodes["Greek"] = "el"
        AppSettings.languageCodes["Hebrew"] = "he"
        AppSettings.languageCodes["Hindi"] = "hi"
        AppSettings.languageCodes["Hungarian"] = "hu"
        AppSettings.languageCodes["Indonesian"] = "id"
        AppSettings.languageCodes["Italian"] = "it"
        AppSettings.languageCodes["Japanese"] = "ja"
        AppSettings.languageCodes["Korean"] = "ko"
        AppSettings.languageCodes["Lithuanian"] = "lt"
        AppSettings.languageCodes["Malay"] = "ms"
        AppSettings.languageCodes["Norwegian"] = "no"
        AppSettings.languageCodes["Persian"] = "fa"
        AppSettings.languageCodes["Polish"] = "pl"
        AppSettings.languageCodes["Portuguese"] = "pt"
        AppSettings.languageCodes["Romanian"] = "ro"
        AppSettings.languageCodes["Russian"] = "ru"
        AppSettings.languageCodes["Serbian"] = "sr"
        AppSettings.languageCodes["Spanish"] = "es"
        AppSettings.languageCodes["Slovak"] = "sk"
        AppSettings.languageCodes["Swedish"] = "sv"
        AppSettings.languageCodes["Tagalog"] = "tl"
        AppSettings.languageCodes["Thai"] = "th"
        AppSettings.languageCodes["Turkish"] = "tr"
        AppSettings.languageCodes["Ukrainian"] = "uk"
        AppSettings.languageCodes["Urdu"] = "ur"
        AppSettings.languageCodes["Vietnamese"] = "vi"
        AppSettings.languageCodes["Belarusian"] = "be"
        AppSettings.languageCodes["Estonian"] = "et"
        AppSettings.languageCodes["Icelandic"] = "is"
        AppSettings.languageCodes["Latvian"] = "lv"

        // This list holds the same 42 names as the map, in display order. Adding a language needs
        // an entry in both, or a lookup by name returns null.
        AppSettings.languages = ArrayList()
        AppSettings.languages.add("English")
        AppSettings.languages.add("Arabic")
        AppSettings.languages.add("Bulgarian")
        AppSettings.languages.add("Catalan")
        AppSettings.languages.add("Croatian")
        AppSettings.languages.add("Czech")
        AppSettings.languages.add("Danish")
        AppSettings.languages.add("Dutch")
        AppSettings.languages.add("French")
        AppSettings.languages.add("Finnish")
        AppSettings.languages.add("Georgian")
        AppSettings.languages.add("German")
        AppSettings.languages.add("Greek")
        AppSettings.languages.add("Hebrew")
        AppSettings.languages.add("Hindi")
        AppSettings.languages.add("Hungarian")
        AppSettings.languages.add("Indonesian")
        AppSettings.languages.add("Italian")
        AppSettings.languages.add("Japanese")
        AppSettings.languages.add("Korean")
        AppSettings.languages.add("Lithuanian")
        AppSettings.languages.add("Malay")
        AppSettings.languages.add("Norwegian")
        AppSettings.languages.add("Persian")
        AppSettings.languages.add("Polish")
        AppSettings.languages.add("Portuguese")
        AppSettings.languages.add("Romanian")
        AppSettings.languages.add("Russian")
        AppSettings.languages.add("Serbian")
        AppSettings.languages.add("Spanish")
        AppSettings.languages.add("Slovak")
        AppSettings.languages.add("Swedish")
        AppSettings.languages.add("Tagalog")
        AppSettings.languages.add("Thai")
        AppSettings.languages.add("Turkish")
        AppSettings.languages.add("Ukrainian")
        AppSettings.languages.add("Urdu")
        AppSettings.languages.add("Vietnamese")
        AppSettings.languages.add("Belarusian")
        AppSettings.languages.add("Estonian")
        AppSettings.languages.add("Icelandic")
        AppSettings.languages.add("Latvian")
        // The context is set before AsciiLoaderTask starts and before ContextRegistry.initialize
        // runs further down.
        ContextRegistry.context = this
        // execute starts the task with the asset name "ascii.txt", and onCreate does not wait for
        // it to finish.
        AsciiLoaderTask().execute("ascii.txt")


        // The presence of these views was checked above, so the casts here do not meet null.
        themesIcon = findViewById<View>(R.id.iv_icon_first) as ImageView
        languagesIcon = findViewById<View>(R.id.iv_icon_second) as ImageView
        fontsIcon = findViewById<View>(R.id.iv_icon_third) as ImageView
        settingsIcon = findViewById<View>(R.id.iv_icon_fourth) as ImageView

        themesLabel = findViewById<View>(R.id.label_four) as CustomTextView
        languagesLabel = findViewById<View>(R.id.label_two) as CustomTextView
        fontsLabel = findViewById<View>(R.id.label_one) as CustomTextView
        settingsLabel = findViewById<View>(R.id.label_three) as CustomTextView


        // The home fragment is shown first, and the color setup below marks the themes tab as
        // selected to match it.
        showFragment(HomeFragment())

        // The initial state marks the themes tab selected: its icon gets the primary color and its
        // label a fixed blue, the other labels gray.
        val colorGray600 = getColor(R.color.keyboard_key_stroke_color)
        val colorPrimary = getColor(R.color.color_primary)

        // Set initial icon colors
        themesIcon!!.setColorFilter(colorPrimary, PorterDuff.Mode.SRC_IN)

        // Set initial text colors
        themesLabel!!.setTextColor(Color.parseColor("#0091EA"))
        languagesLabel!!.setTextColor(colorGray600)
        fontsLabel!!.setTextColor(colorGray600)
        settingsLabel!!.setTextColor(colorGray600)

        // One holder is shared by all five menu-bar listeners, and each listener gets its own
        // index. The items are not numbered in order: thirdItem gets 0, secondItem 1, firstItem 2,
        // fourthItem 3 and menuIcon 4. The help, menu and try-keyboard actions get
        // MainMenuClickListener indices 0, 2 and 3.
        val menuHolder = DatabaseCallback(binding, this)
        // The five tab listeners get indices 0 to 4 for diy, themes, languages, fonts and
        // settings. Only the themes tab gets the color pair in primary-then-gray order. All the
        // others get gray then primary.
        val menuBar = binding.third as MenuBarBinding

        (menuBar.thirdItem as ConstraintLayout).setOnClickListener(MenuClickListener(menuHolder, 0))
        (menuBar.secondItem as ConstraintLayout).setOnClickListener(MenuClickListener(menuHolder, 1))
        (menuBar.firstItem as ConstraintLayout).setOnClickListener(MenuClickListener(menuHolder, 2))
        (menuBar.fourthItem as ConstraintLayout).setOnClickListener(MenuClickListener(menuHolder, 3))
        (menuBar.menuIcon as AppCompatImageView).setOnClickListener(MenuClickListener(menuHolder, 4))

        ((binding.second as MainContentBinding).helpAction as ImageView).setOnClickListener(MainMenuClickListener(this, 0))
        ((binding.second as MainContentBinding).menuAction as RelativeLayout).setOnClickListener(MainMenuClickListener(this, 2))
        ((binding.second as MainContentBinding).tryKeyboard as ImageView).setOnClickListener(MainMenuClickListener(this, 3))

        ((binding.second as MainContentBinding).diyTab as ImageView).setOnClickListener(
            TabClickListener(
                this,
                colorGray600,
                colorPrimary,
                0
            )
        )
        ((binding.second as MainContentBinding).themesTab as LinearLayout).setOnClickListener(
            TabClickListener(
                this,
                colorPrimary,
                colorGray600,
                1
            )
        )
        ((binding.second as MainContentBinding).languagesTab as LinearLayout).setOnClickListener(
            TabClickListener(
                this,
                colorGray600,
                colorPrimary,
                2
            )
        )
        ((binding.second as MainContentBinding).fontsTab as LinearLayout).setOnClickListener(
            TabClickListener(
                this,
                colorGray600,
                colorPrimary,
                3
            )
        )

        ((binding.second as MainContentBinding).settingsTab as LinearLayout).setOnClickListener(
            TabClickListener(
                this,
                colorGray600,
                colorPrimary,
                4
            )
        )



        // Runs only while the word list is empty. AppSettings.selectedLangName must be non-null,
        // because an NPE from the !! is not among the caught exceptions. The name is cut at the
        // first "(" or, failing that, at the first "."; "English.txt" becomes "English", and
        // "Hindi (India)" becomes "Hindi".
        if (AppSettings.dictionaryWords.size < 1) {
            // The file operations below raise no NumberFormatException, so in practice only a
            // SecurityException is absorbed here.
            try {
                var name = AppSettings.selectedLangName!!
                // A name with neither "(" nor "." is used whole and only trimmed.
                if (name.contains("(")) {
                    val endIndex = name.indexOf("(", 0)
                    name = name.substring(0, endIndex)
                } else if (name.indexOf(".") >= 0) {
                    val dotIndex = name.indexOf(".", 0)
                    name = name.substring(0, dotIndex)
                }
                // AppSettings.filesPath is assigned only further down in onCreate, so filesDir is
                // read here.
                val file = File(filesDir.absolutePath + "/dictionaries/" + name.trim() + ".txt")
                // mkdirs creates only the folder, not the file. The copy task therefore runs only
                // when the dictionary file was already present.
                if (!file.exists()) file.parentFile!!.mkdirs()
                if (file.exists()) {
                    // This DatabaseCallback is the one in app.data, built from the context alone.
                    // It is a different class from the imported data.DatabaseCallback that serves
                    // the menu bar.
                    val loader = app.data.DatabaseCallback(this)
                    loader.executor.execute(DictionaryCopyTask(loader, 10, file))
                }
            } catch (ignored: NumberFormatException) {
            } catch (ignored: SecurityException) {
            }
        }


        // External app storage is used only when media is mounted. A null getExternalFilesDir
        // becomes a thrown NullPointerException, which drops to the internal files dir. Every path
        // ends with a slash.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            try {
                AppSettings.storagePath =
                    (getExternalFilesDir(null)
                        ?: throw NullPointerException()).absolutePath + "/.MyPhotoKeyboardFolder/"
            } catch (e: Exception) {
                AppSettings.storagePath = filesDir.absolutePath + "/.MyPhotoKeyboardFolder/"
            }
        } else {
            AppSettings.storagePath = filesDir.absolutePath + "/.MyPhotoKeyboardFolder/"
        }
        // prefs and edit are assigned here and are not touched before this point in onCreate.
        prefs = getSharedPreferences(AppSettings.preferencesName, MODE_PRIVATE)
        edit = prefs!!.edit()

        // mkdirs reports failure by returning false, not by throwing. The fallback runs only when
        // an exception is thrown, for example a SecurityException.
        try {
            val storageDir = File(AppSettings.storagePath)
            if (!storageDir.exists()) {
                storageDir.mkdirs()
            }
        } catch (e: Exception) {
            AppSettings.storagePath = filesDir.absolutePath + "/.MyPhotoKeyboardFolder/"
            val fallbackDir = File(AppSettings.storagePath)
            if (!fallbackDir.exists()) {
                fallbackDir.mkdirs()
            }
        }
        try {
            val storageDir = File(AppSettings.storagePath)
            if (!storageDir.exists()) {
                storageDir.mkdirs()
            }
        } catch (e: Exception) {
            AppSettings.storagePath = filesDir.absolutePath + "/.MyPhotoKeyboardFolder/"
            val fallbackDir = File(AppSettings.storagePath)
            if (!fallbackDir.exists()) {
                fallbackDir.mkdirs()
            }
        }
        // isFirst is still true on the first launch at this point, because it is set to false only
        // at the end of onCreate. The chosen storage path is therefore stored only on the first
        // run.
        if (prefs!!.getBoolean("isFirst", true)) {
            edit.putString("sdpath", AppSettings.storagePath)
        }
        // apply writes asynchronously and returns at once.
        edit.apply()
        // Runs after the storage path has been chosen and the preferences stored.
        AppSettings.initialize(this)
        val metrics = DisplayMetrics()
        // Fills metrics with the pixel size of the default display, and the values are stored in
        // AppSettings.
        windowManager.defaultDisplay.getMetrics(metrics)
        AppSettings.screenWidth = metrics.widthPixels
        AppSettings.screenHeight = metrics.heightPixels
        // filesPath is set here, after the dictionary branch above that reads filesDir directly.
        // loadEnglishDictionary builds its target path from this value.
        AppSettings.filesPath = filesDir.absolutePath
        // Only the File object is created here, and nothing is written to it at this point.
        keyboardImageFile = File(AppSettings.filesPath + "/keyboard_image.png")

        // The folder is created before the bundled copies start, so their target paths have an
        // existing parent.
        val dictionariesDir = File("${AppSettings.filesPath}/dictionaries")
        if (!dictionariesDir.exists()) {
            dictionariesDir.mkdirs()
        }

        val englishFile = File(dictionariesDir.absolutePath + "/English.txt")
        val hindiFile = File(dictionariesDir.absolutePath + "/Hindi.txt")
        val spanishFile = File(dictionariesDir.absolutePath + "/Spanish.txt")
        val arabicFile = File(dictionariesDir.absolutePath + "/Arabic.txt")

        // All four bundled dictionaries are copied only when English.txt is missing, and this also
        // overwrites the other three if they exist. runFileCopy copies on the IO dispatcher, and
        // lifecycleScope cancels it when the activity is destroyed.
        if (!englishFile.exists()) {
            lifecycleScope.launch {
                // Copy the bundled dictionaries
                runFileCopy(this@MainActivity, englishFile, hindiFile, spanishFile, arabicFile)
            }
        }
        // isDictionaryLoaded is set to true inside loadEnglishDictionary. A later onCreate in the
        // same process therefore skips this launch.
        if (!AppSettings.isDictionaryLoaded) {
            try {
                // The lock is passed to BackgroundImageWriter as its second argument.
                val dictionaryLock = DictionaryLock(4)
                // writes the default keyboard images when missing, then loads the dictionary
                GlobalScope.launch(Dispatchers.IO, block = BackgroundImageWriter(this, dictionaryLock, null)
                    as suspend CoroutineScope.() -> Unit)
            } catch (ignored: SecurityException) {
            } catch (ignored: NullPointerException) {
            }
        }

        // check if the input method is already enabled
        val imeManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The test matches when the package name appears anywhere in the text form of the enabled
        // input method list.
        val enabledInputMethods = imeManager.enabledInputMethodList.toString()
        isKeyboardEnabled = enabledInputMethods.contains(applicationContext.packageName)
        val defaultInputMethodComponent = ComponentName(applicationContext, SimpleIME::class.java)
        // DEFAULT_INPUT_METHOD holds a flattened component name. unflattenFromString returns null
        // for a null or malformed string, and the equals check then yields false.
        val isDefaultInputMethodSet = defaultInputMethodComponent.equals(ComponentName.unflattenFromString(Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD)))

        // If the keyboard is not enabled or not the default input method, redirect to the Setup Activity
        if (!isKeyboardEnabled || !isDefaultInputMethodSet) {
            // Start SetupActivity
            startActivityForResult(Intent(applicationContext, SetupActivity::class.java), setupRequestCode)
            // finish only schedules the activity to close, so the rest of onCreate still runs
            // after this, including the first-launch defaults.
            finish()
        }

        // Runs after ContextRegistry.context was assigned near the top of onCreate.
        ContextRegistry.initialize()

        // Whatever path was taken above, this block runs only while isFirst is unset or true. It
        // sets isFirst to false, so a later launch skips it.
        if (prefs!!.getBoolean("isFirst", true)) {
            // First launch: store the default settings
            try {
                // If serialize throws an IOException, the trace is printed and FancyList is left
                // unset, while the remaining defaults are still written.
                edit.putString(
                    "FancyList",
                    ImeStateUtil.serialize(FontData.fancyList)
                )
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                // A failure while building the JSON array leaves FancyFontList unset, and the
                // remaining defaults still follow.
                edit.putString(
                    "FancyFontList",
                    JSONArray(FontData.fancyFonts)
                        .toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The defaults are stored in one batch with a single apply at the end.
            edit.let { editor ->
                editor.putInt("theme_no", 0)
                editor.putBoolean("isSelectedAll", false)
                editor.putBoolean("staticTheme", false)
                editor.putString("selectedTheme", "albums/beauty_girl 1.png")
                editor.putString("folderName", "albums")
                editor.putInt("folderPosition", 0)
                editor.putString("packName", packageName)
                editor.putBoolean("isFirst", false)
                editor.putInt("textColorCode", Color.WHITE)
                editor.putInt("tmpPos", 0)
                // Stores a drawable resource id, an int that holds only for the build that wrote
                // it.
                editor.putInt("key_space", R.drawable.key_rounded_orginal)
                editor.putBoolean("emojisupport", true)
                editor.apply()
            }
        }

    }

    override fun onDestroy() {
        // System.gc only asks the runtime to collect, and it may do nothing.
        System.gc()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        try {
            // The cache directory is cleared on every resume, and any failure is ignored so the
            // screen still resumes.
            AppSettings.clearDirectory(cacheDir)
        } catch (ignored: Exception) {
        }
    }

    override fun onStop() {
        // Dismissing here keeps the dialog's window from outliving the visible activity.
        if (activeDialog != null) {
            activeDialog!!.dismiss()
        }
        super.onStop()
    }


}
