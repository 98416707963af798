package com.app.keyboard

import base.HostActivity
import app.ime.AppSettings as Globals
import app.ime.ImeStateUtil
import app.ime.MenuClickListener as MenuItemClickListener
import app.keyboard.controls.MainMenuClickListener as ActionClickListener
import app.keyboard.controls.TabClickListener
import app.dictionary.AsciiLoaderTask
import app.dictionary.ContextRegistry
import app.dictionary.FontData
import fragments.HomeFragment
import layouts.MenuBarBinding
import data.DatabaseCallback
import app.keyboard.controls.BackgroundImageWriter
import app.keyboard.controls.runFileCopy
import sheets.SheetCallback
import sheets.SheetDialog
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
import androidx.fragment.app.x_2
import androidx.lifecycle.lifecycleScope
import com.app.keyboard.services.SimpleIME
import com.app.keyboard.ui.activities.SetupActivity
import com.app.keyboard.views.CustomTextView
import com.bumptech.glide.d_2
import com.bumptech.glide.manager.k_2
import com.google.android.gms.internal.ads.J3_2
import com.google.android.gms.internal.ads.mx
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray

class MainActivity : HostActivity() {

    lateinit var binding: mx
    lateinit var edit: SharedPreferences.Editor

    private var prefs: SharedPreferences? = null
    var activeDialog: Dialog? = null
    @JvmField var keyboardImageFile: File? = null

    var iconFirst: ImageView? = null
    var iconSecond: ImageView? = null
    var iconThird: ImageView? = null
    var iconFourth: ImageView? = null

    var labelFour: CustomTextView? = null
    var labelTwo: CustomTextView? = null
    var labelOne: CustomTextView? = null
    var labelThree: CustomTextView? = null

    lateinit var exitDialog: SheetDialog
    /**
     * Must match the check in onActivityResult.
     */
    private val setupRequestCode = 123

    companion object {
        /**
         * Shared across instances and recalculated on every onCreate from the enabled input method
         * list.
         */
        var isKeyboardEnabled: Boolean = false
    }

    // Copy File from Assets
    fun copyAssetToFile(assetFileName: String, destFile: File) {
        // A failure deletes the partly written destFile, so a later copy is not kept from running,
        // shows a toast on the main thread (this runs on an IO thread) and the caller carries on.
        try {
            assets.open(assetFileName).use { inputStream ->
                FileOutputStream(destFile).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var length: Int = 0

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

    fun loadEnglishDictionary() {
        // Only NullPointerException and SecurityException are swallowed; any other exception
        // reaches the caller.
        try {
            val inputStream: InputStream = assets.open("english.txt")
            val file = File(Globals.filesPath + "/dictionaries/English.txt")
            if (!file.parentFile!!.exists()) {
                file.parentFile!!.mkdirs()
            }
            // The copy runs only when English.txt is absent, so an existing file is never
            // overwritten here.
            if (!file.exists()) {
                val outputStream = FileOutputStream(file)
                val buffer = ByteArray(1024)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        outputStream.flush()
                        outputStream.close()
                        break
                    }
                    outputStream.write(buffer, 0, read)
                }
            }
            inputStream.close()
            // A second stream is opened because the first one may already have been read to the
            // end while copying.
            val wordsStream: InputStream = assets.open("english.txt")
            // The flag is set before any word is read, so a later onCreate sees it and does not
            // start a second load while this one is still running.
            Globals.isDictionaryLoaded = true
            Globals.dictionaryWords.clear()
            // Contact and user-dictionary words go in first and are kept once each. The asset
            // lines appended after them are added without a contains check. A missing contacts or
            // user-dictionary provider (null) or a refused user-dictionary query loses only those
            // extras; a refused contacts query loses only the contact names.
            try { loadDictionaryWords() } catch (ignored: NullPointerException) { } catch (ignored: SecurityException) { }
            val reader = BufferedReader(InputStreamReader(wordsStream))
            while (true) {
                val line = reader.readLine() ?: break
                Globals.dictionaryWords.add(line)
            }
            reader.close()
            wordsStream.close()
        } catch (ignored: NullPointerException) {
        } catch (ignored: SecurityException) {
        }
    }

    /**
     * Adds every contact display name and user-dictionary word to Globals.dictionaryWords, split
     * into single words and each kept once. Each contains check scans the whole list, so the cost
     * grows with list size times entry count.
     */
    fun loadDictionaryWords() {
        // Contact names
        val contactsCursor = try {
            contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)!!
        } catch (ignored: SecurityException) {
            null
        }
        // The !! throws if the provider returns null. Reading Contacts needs the contacts
        // permission; without it the query throws SecurityException and the contact names are
        // skipped, while the user-dictionary words below are still read.
        contactsCursor?.use {
            if (contactsCursor.count > 0) {
                while (contactsCursor.moveToNext()) {
                    // DISPLAY_NAME can be null for a contact; such a contact is skipped.
                    val name = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)) ?: continue
                    if (name.contains(" ")) {
                        // Splitting on single spaces drops only trailing empty pieces. "Ann  Lee"
                        // yields "Ann", "" and "Lee", while "Ann Lee " yields "Ann" and "Lee".
                        val parts = name.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        for (index in parts.indices) {
                            if (!Globals.dictionaryWords.contains(parts[index])) Globals.dictionaryWords.add(parts[index])
                        }
                    } else {
                        if (!Globals.dictionaryWords.contains(name)) Globals.dictionaryWords.add(name)
                    }
                }
            }
        }
        // User dictionary words
        val wordsCursor = contentResolver.query(UserDictionary.Words.CONTENT_URI, null, null, null, null)
        wordsCursor!!.use {
            while (wordsCursor.moveToNext()) {
                val word = wordsCursor.getString(wordsCursor.getColumnIndex(UserDictionary.Words.WORD))!!
                if (word.contains(" ")) {
                    val parts = word.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (index in parts.indices) {
                        if (!Globals.dictionaryWords.contains(parts[index])) Globals.dictionaryWords.add(parts[index])
                    }
                } else {
                    if (!Globals.dictionaryWords.contains(word)) Globals.dictionaryWords.add(word)
                }
            }
        }
    }

    /**
     * Replaces whatever fragment is in fragment_container and always returns true.
     */
    fun showFragment(fragment: Fragment): Boolean {
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container, fragment)
        fragmentTransaction.commit()
        return true
    }


    /**
     * Each color is paired with one icon and one label: firstColor with iconFirst and labelFour,
     * secondColor with iconSecond and labelTwo, thirdColor with iconThird and labelOne,
     * fourthColor with iconFourth and labelThree. titleColor goes to the title text.
     */
    fun applyThemeColors(
        firstColor: Int,
        titleColor: Int,
        secondColor: Int,
        thirdColor: Int,
        fourthColor: Int,
    ) {
        iconFirst?.setColorFilter(firstColor, PorterDuff.Mode.SRC_IN)
        iconSecond?.setColorFilter(secondColor, PorterDuff.Mode.SRC_IN)
        iconThird?.setColorFilter(thirdColor, PorterDuff.Mode.SRC_IN)
        iconFourth?.setColorFilter(fourthColor, PorterDuff.Mode.SRC_IN)
        labelFour?.setTextColor(firstColor)
        ((binding.v as J3_2).i as CustomTextView).setTextColor(titleColor)
        labelTwo?.setTextColor(secondColor)
        labelOne?.setTextColor(thirdColor)
        labelThree?.setTextColor(fourthColor)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Check if the request code matches the one used to start the SetupActivity
        if (requestCode == setupRequestCode) {
            // Check if the setup is completed
            if (resultCode != RESULT_OK) {
                // The user canceled the setup, so finish this activity
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    private val backCallback = x_2(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val main = layoutInflater.inflate(R.layout.main, null, false)

        // Bind the layout; a missing view aborts with its resource name
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val drawer = d_2.g(main, 2131362123) as DrawerLayout? ?: throw missingView(main, 2131362123)
        val content = d_2.g<View>(main, 2131362197) ?: throw missingView(main, 2131362197)
        // Some views are only checked for presence and are not kept, but the layout must still
        // contain them.
        if (d_2.g(content, 2131361884) as ConstraintLayout? == null) throw missingView(content, 2131361884)
        val topFrame = d_2.g(content, 2131361885) as FrameLayout? ?: throw missingView(content, 2131361885)
        if (d_2.g(content, 2131361925) as LinearLayout? == null) throw missingView(content, 2131361925)
        val homeTab = d_2.g(content, 2131361947) as ImageView? ?: throw missingView(content, 2131361947)
        val fourthTab = d_2.g(content, 2131361957) as LinearLayout? ?: throw missingView(content, 2131361957)
        val thirdTab = d_2.g(content, 2131361958) as LinearLayout? ?: throw missingView(content, 2131361958)
        val actionLayout = d_2.g(content, 2131361960) as RelativeLayout? ?: throw missingView(content, 2131361960)
        val fifthTab = d_2.g(content, 2131361963) as LinearLayout? ?: throw missingView(content, 2131361963)
        val actionImage = d_2.g(content, 2131361978) as ImageView? ?: throw missingView(content, 2131361978)
        val secondTab = d_2.g(content, 2131361979) as LinearLayout? ?: throw missingView(content, 2131361979)
        val titleText = d_2.g(content, 2131362112) as CustomTextView? ?: throw missingView(content, 2131362112)
        val fragmentContainer = d_2.g(content, R.id.fragment_container) as FrameLayout?
            ?: throw missingView(content, R.id.fragment_container)
        if (d_2.g(content, 2131362189) as RelativeLayout? == null) throw missingView(content, 2131362189)
        val menuButton = d_2.g(content, 2131362190) as ImageView? ?: throw missingView(content, 2131362190)
        if (d_2.g(content, R.id.iv_icon_third) as ImageView? == null) throw missingView(content, R.id.iv_icon_third)
        if (d_2.g(content, R.id.iv_icon_second) as ImageView? == null) throw missingView(content, R.id.iv_icon_second)
        if (d_2.g(content, R.id.iv_icon_fourth) as ImageView? == null) throw missingView(content, R.id.iv_icon_fourth)
        if (d_2.g(content, R.id.iv_icon_first) as ImageView? == null) throw missingView(content, R.id.iv_icon_first)
        if (d_2.g(content, R.id.label_one) as CustomTextView? == null) throw missingView(content, R.id.label_one)
        if (d_2.g(content, R.id.label_two) as CustomTextView? == null) throw missingView(content, R.id.label_two)
        if (d_2.g(content, R.id.label_three) as CustomTextView? == null) throw missingView(content, R.id.label_three)
        if (d_2.g(content, R.id.label_four) as CustomTextView? == null) throw missingView(content, R.id.label_four)
        // This cast and the one on nav throw ClassCastException if the root of either layout
        // changes type.
        content as RelativeLayout
        val contentBinding = J3_2(
            topFrame, homeTab, fourthTab, thirdTab, actionLayout, fifthTab, actionImage,
            secondTab, titleText, fragmentContainer, menuButton
        )
        val nav = d_2.g<View>(main, 2131362263) ?: throw missingView(main, 2131362263)
        val navIcon = d_2.g(nav, 2131362081) as AppCompatImageView? ?: throw missingView(nav, 2131362081)
        if (d_2.g(nav, 2131362121) as RelativeLayout? == null) throw missingView(nav, 2131362121)
        if (d_2.g(nav, 2131362122) as ImageView? == null) throw missingView(nav, 2131362122)
        if (d_2.g(nav, 2131362271) as LinearLayout? == null) throw missingView(nav, 2131362271)
        if (d_2.g(nav, 2131362325) as AppCompatImageView? == null) throw missingView(nav, 2131362325)
        if (d_2.g(nav, 2131362326) as AppCompatTextView? == null) throw missingView(nav, 2131362326)
        val firstNavItem = d_2.g(nav, 2131362327) as ConstraintLayout? ?: throw missingView(nav, 2131362327)
        if (d_2.g(nav, 2131362415) as AppCompatTextView? == null) throw missingView(nav, 2131362415)
        val secondNavItem = d_2.g(nav, 2131362416) as ConstraintLayout? ?: throw missingView(nav, 2131362416)
        if (d_2.g(nav, 2131362425) as AppCompatImageView? == null) throw missingView(nav, 2131362425)
        if (d_2.g(nav, 2131362430) as AppCompatTextView? == null) throw missingView(nav, 2131362430)
        val thirdNavItem = d_2.g(nav, 2131362431) as ConstraintLayout? ?: throw missingView(nav, 2131362431)
        if (d_2.g(nav, 2131362492) as AppCompatImageView? == null) throw missingView(nav, 2131362492)
        if (d_2.g(nav, 2131362493) as AppCompatTextView? == null) throw missingView(nav, 2131362493)
        val fourthNavItem = d_2.g(nav, 2131362494) as ConstraintLayout? ?: throw missingView(nav, 2131362494)
        if (d_2.g(nav, 2131362527) as AppCompatImageView? == null) throw missingView(nav, 2131362527)
        nav as ConstraintLayout
        val navBinding = MenuBarBinding(navIcon, firstNavItem, secondNavItem, thirdNavItem, fourthNavItem, 22)
        val root = main as RelativeLayout
        binding = mx(root, drawer, contentBinding, navBinding, 11)
        setContentView(root)

        val typedValue = TypedValue()
        var themeId: Int

        // Falls back to DialogTheme when the current theme does not define
        // materialAlertDialogTheme.
        if (theme.resolveAttribute(R.attr.materialAlertDialogTheme, typedValue, true)) {
            themeId = typedValue.resourceId
        } else {
            themeId = R.style.DialogTheme
        }

        exitDialog = SheetDialog(this, themeId).apply {
            cancelable = true
            canceledOnTouchOutside = true
            sheetCallback = SheetCallback(this)
        }

        exitDialog.setContentView(R.layout.exit_sheet)
        // transparent window background behind the sheet
        exitDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Registered with this activity as owner, so the callback is dropped when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)


        // Both collections are rebuilt on every onCreate, replacing the previous ones. Every name
        // added to languages needs a matching key here. The HashMap keeps no order, so display
        // order comes from the list below.
        Globals.languageCodes = HashMap()
        Globals.languageCodes["English"] = "en"
        Globals.languageCodes["Arabic"] = "ar"
        Globals.languageCodes["Bulgarian"] = "bg"
        Globals.languageCodes["Catalan"] = "ca"
        Globals.languageCodes["Croatian"] = "hr"
        Globals.languageCodes["Czech"] = "cs"
        Globals.languageCodes["Danish"] = "da"
        Globals.languageCodes["Dutch"] = "nl"
        Globals.languageCodes["French"] = "fr"
        Globals.languageCodes["Finnish"] = "fi"
        Globals.languageCodes["Georgian"] = "ka"
        Globals.languageCodes["German"] = "de"
        Globals.languageCodes["Greek"] = "el"
        Globals.languageCodes["Hebrew"] = "he"
        Globals.languageCodes["Hindi"] = "hi"
        Globals.languageCodes["Hungarian"] = "hu"
        Globals.languageCodes["Indonesian"] = "id"
        Globals.languageCodes["Italian"] = "it"
        Globals.languageCodes["Japanese"] = "ja"
        Globals.languageCodes["Korean"] = "ko"
        Globals.languageCodes["Lithuanian"] = "lt"
        Globals.languageCodes["Malay"] = "ms"
        Globals.languageCodes["Norwegian"] = "no"
        Globals.languageCodes["Persian"] = "fa"
        Globals.languageCodes["Polish"] = "pl"
        Globals.languageCodes["Portuguese"] = "pt"
        Globals.languageCodes["Romanian"] = "ro"
        Globals.languageCodes["Russian"] = "ru"
        Globals.languageCodes["Serbian"] = "sr"
        Globals.languageCodes["Spanish"] = "es"
        Globals.languageCodes["Slovak"] = "sk"
        Globals.languageCodes["Swedish"] = "sv"
        Globals.languageCodes["Tagalog"] = "tl"
        Globals.languageCodes["Thai"] = "th"
        Globals.languageCodes["Turkish"] = "tr"
        Globals.languageCodes["Ukrainian"] = "uk"
        Globals.languageCodes["Urdu"] = "ur"
        Globals.languageCodes["Vietnamese"] = "vi"
        Globals.languageCodes["Belarusian"] = "be"
        Globals.languageCodes["Estonian"] = "et"
        Globals.languageCodes["Icelandic"] = "is"
        Globals.languageCodes["Latvian"] = "lv"

        // This list fixes the order of the languages; keep it in step with the keys above.
        Globals.languages = ArrayList()
        Globals.languages.add("English")
        Globals.languages.add("Arabic")
        Globals.languages.add("Bulgarian")
        Globals.languages.add("Catalan")
        Globals.languages.add("Croatian")
        Globals.languages.add("Czech")
        Globals.languages.add("Danish")
        Globals.languages.add("Dutch")
        Globals.languages.add("French")
        Globals.languages.add("Finnish")
        Globals.languages.add("Georgian")
        Globals.languages.add("German")
        Globals.languages.add("Greek")
        Globals.languages.add("Hebrew")
        Globals.languages.add("Hindi")
        Globals.languages.add("Hungarian")
        Globals.languages.add("Indonesian")
        Globals.languages.add("Italian")
        Globals.languages.add("Japanese")
        Globals.languages.add("Korean")
        Globals.languages.add("Lithuanian")
        Globals.languages.add("Malay")
        Globals.languages.add("Norwegian")
        Globals.languages.add("Persian")
        Globals.languages.add("Polish")
        Globals.languages.add("Portuguese")
        Globals.languages.add("Romanian")
        Globals.languages.add("Russian")
        Globals.languages.add("Serbian")
        Globals.languages.add("Spanish")
        Globals.languages.add("Slovak")
        Globals.languages.add("Swedish")
        Globals.languages.add("Tagalog")
        Globals.languages.add("Thai")
        Globals.languages.add("Turkish")
        Globals.languages.add("Ukrainian")
        Globals.languages.add("Urdu")
        Globals.languages.add("Vietnamese")
        Globals.languages.add("Belarusian")
        Globals.languages.add("Estonian")
        Globals.languages.add("Icelandic")
        Globals.languages.add("Latvian")
        ContextRegistry.context = this
        AsciiLoaderTask().execute("ascii.txt")


        // These ids were already verified during binding above, so none of these lookups returns
        // null.
        iconFirst = findViewById<View>(R.id.iv_icon_first) as ImageView
        iconSecond = findViewById<View>(R.id.iv_icon_second) as ImageView
        iconThird = findViewById<View>(R.id.iv_icon_third) as ImageView
        iconFourth = findViewById<View>(R.id.iv_icon_fourth) as ImageView

        labelFour = findViewById<View>(R.id.label_four) as CustomTextView
        labelTwo = findViewById<View>(R.id.label_two) as CustomTextView
        labelOne = findViewById<View>(R.id.label_one) as CustomTextView
        labelThree = findViewById<View>(R.id.label_three) as CustomTextView


        showFragment(HomeFragment())

        // The initial state marks the first tab selected: iconFirst gets the primary color and
        // labelFour a fixed blue, the rest gray. applyThemeColors pairs iconFirst with labelFour
        // the same way.
        val colorGray600 = getColor(R.color.keyboard_key_stroke_color)
        val colorPrimary = getColor(R.color.color_primary)

        // Set initial icon colors
        iconFirst!!.setColorFilter(colorPrimary, PorterDuff.Mode.SRC_IN)

        // Set initial text colors
        labelFour!!.setTextColor(Color.parseColor("#0091EA"))
        labelTwo!!.setTextColor(colorGray600)
        labelOne!!.setTextColor(colorGray600)
        labelThree!!.setTextColor(colorGray600)

        val mainMenuListener = DatabaseCallback(binding, this)
        val menuBar = binding.w as MenuBarBinding

        (menuBar.thirdItem as ConstraintLayout).setOnClickListener(MenuItemClickListener(mainMenuListener, 0))
        (menuBar.secondItem as ConstraintLayout).setOnClickListener(MenuItemClickListener(mainMenuListener, 1))
        (menuBar.firstItem as ConstraintLayout).setOnClickListener(MenuItemClickListener(mainMenuListener, 2))
        (menuBar.fourthItem as ConstraintLayout).setOnClickListener(MenuItemClickListener(mainMenuListener, 3))
        (menuBar.menuIcon as AppCompatImageView).setOnClickListener(MenuItemClickListener(mainMenuListener, 4))

        ((binding.v as J3_2).k as ImageView).setOnClickListener(ActionClickListener(this, 0))
        ((binding.v as J3_2).e as RelativeLayout).setOnClickListener(ActionClickListener(this, 2))
        ((binding.v as J3_2).g as ImageView).setOnClickListener(ActionClickListener(this, 3))

        ((binding.v as J3_2).b as ImageView).setOnClickListener(
            TabClickListener(
                this,
                colorGray600,
                colorPrimary,
                0
            )
        )
        ((binding.v as J3_2).h as LinearLayout).setOnClickListener(
            TabClickListener(
                this,
                colorPrimary,
                colorGray600,
                1
            )
        )
        ((binding.v as J3_2).d as LinearLayout).setOnClickListener(
            TabClickListener(
                this,
                colorGray600,
                colorPrimary,
                2
            )
        )
        ((binding.v as J3_2).c as LinearLayout).setOnClickListener(
            TabClickListener(
                this,
                colorGray600,
                colorPrimary,
                3
            )
        )

        ((binding.v as J3_2).f as LinearLayout).setOnClickListener(
            TabClickListener(
                this,
                colorGray600,
                colorPrimary,
                4
            )
        )



        // Runs only while the word list is empty. Globals.selectedLangName must be non-null,
        // because an NPE from the !! is not among the caught exceptions. The name is cut at the
        // first "(" or, failing that, at the first "."; "English.txt" becomes "English", and
        // "Hindi (India)" becomes "Hindi".
        if (Globals.dictionaryWords.size < 1) {
            try {
                var name = Globals.selectedLangName!!
                if (name.contains("(")) {
                    val endIndex = name.indexOf("(", 0)
                    name = name.substring(0, endIndex)
                } else if (name.indexOf(".") >= 0) {
                    val dotIndex = name.indexOf(".", 0)
                    name = name.substring(0, dotIndex)
                }
                // Globals.filesPath is assigned only further down in onCreate, so filesDir is
                // read here.
                val file = File(filesDir.absolutePath + "/dictionaries/" + name.trim() + ".txt")
                if (!file.exists()) file.parentFile!!.mkdirs()
                if (file.exists()) {
                    val loader = app.data.DatabaseCallback(this)
                    (loader.executor as ExecutorService).execute(DictionaryCopyTask(loader, 10, file))
                }
            } catch (ignored: NumberFormatException) {
            } catch (ignored: SecurityException) {
            }
        }


        // Prefers the app's external files directory when storage is mounted. Otherwise, or if
        // that directory is unavailable, it falls back to the internal filesDir. Either way the
        // path ends with "/.MyPhotoKeyboardFolder/".
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            try {
                Globals.storagePath =
                    (getExternalFilesDir(null)
                        ?: throw NullPointerException()).absolutePath + "/.MyPhotoKeyboardFolder/"
            } catch (e: Exception) {
                Globals.storagePath = filesDir.absolutePath + "/.MyPhotoKeyboardFolder/"
            }
        } else {
            Globals.storagePath = filesDir.absolutePath + "/.MyPhotoKeyboardFolder/"
        }
        prefs = getSharedPreferences(Globals.preferencesName, MODE_PRIVATE)
        edit = prefs!!.edit()

        try {
            var file = File((Globals.storagePath as String))
            if (!file.exists()) {
                file.mkdirs()
            }
        } catch (e4: Exception) {
            Globals.storagePath = filesDir.absolutePath + "/.MyPhotoKeyboardFolder/"
            val fileNew = File((Globals.storagePath as String))
            if (!fileNew.exists()) {
                fileNew.mkdirs()
            }
        }
        try {
            var fileOld = File((Globals.storagePath as String))
            if (!fileOld.exists()) {
                fileOld.mkdirs()
            }
        } catch (e5: Exception) {
            Globals.storagePath = filesDir.absolutePath + "/.MyPhotoKeyboardFolder/"
            val fileNew = File((Globals.storagePath as String))
            if (!fileNew.exists()) {
                fileNew.mkdirs()
            }
        }
        // sdpath is written only while isFirst is still true. isFirst is set false in the
        // first-launch block at the end of onCreate.
        if (prefs!!.getBoolean("isFirst", true)) {
            edit.putString("sdpath", Globals.storagePath)
        }
        edit.apply()
        Globals.initialize(this)
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        Globals.screenWidth = metrics.widthPixels
        Globals.screenHeight = metrics.heightPixels
        Globals.filesPath = filesDir.absolutePath
        keyboardImageFile = File(Globals.filesPath + "/keyboard_image.png")

        val dictionariesDir = File("${Globals.filesPath}/dictionaries")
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
        // GlobalScope keeps the load running after this activity is finished or destroyed. The
        // lock object is created anew on every onCreate.
        if ((!Globals.isDictionaryLoaded)) {
            try {
                val dictionaryLock = k_2(4)
                // writes the default keyboard images when missing, then loads the dictionary
                GlobalScope.launch(Dispatchers.IO, block = BackgroundImageWriter(this, dictionaryLock, null)
                    as suspend CoroutineScope.() -> Unit)
            } catch (ignored: SecurityException) {
            } catch (ignored: NullPointerException) {
            }
        }

        // check if the input method is already enabled
        val imeManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Matches the package name anywhere in the text form of the whole list, not entry by
        // entry.
        val enabledInputMethods = imeManager.enabledInputMethodList.toString()
        isKeyboardEnabled = enabledInputMethods.contains(applicationContext.packageName)
        val defaultInputMethodComponent = ComponentName(applicationContext, SimpleIME::class.java)
        // unflattenFromString returns null for a missing or malformed setting. The comparison is
        // then false and the user is sent to setup.
        val isDefaultInputMethodSet = defaultInputMethodComponent.equals(ComponentName.unflattenFromString(Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD)))

        // If the keyboard is not enabled or not the default input method, redirect to the Setup Activity
        if ((!isKeyboardEnabled || !isDefaultInputMethodSet)) {
            // Start SetupActivity
            startActivityForResult(Intent(applicationContext, SetupActivity::class.java), setupRequestCode)
            // finish() does not end onCreate, so the steps below still run on this launch.
            finish()
        }

        ContextRegistry.initialize()

        // isFirst is set false in the same apply below, so this block runs once until preferences
        // are cleared. A failed serialization is printed and skipped, and the remaining defaults
        // are still written.
        if (prefs!!.getBoolean("isFirst", true)) {
            // First launch: store the default settings
            try {
                edit.putString(
                    "FancyList",
                    ImeStateUtil.serialize(FontData.fancyList)
                )
            } catch (e5: IOException) {
                e5.printStackTrace()
            }
            try {
                edit.putString(
                    "FancyFontList",
                    JSONArray(FontData.fancyFonts)
                        .toString()
                )
            } catch (e22: Exception) {
                e22.printStackTrace()
            }
            edit.let { editor ->
                editor.putInt("theme_no", 0)
                editor.putBoolean("isSelectedAll", false)
                editor.putBoolean("staticTheme", false)
                editor.putString("selectedTheme", "albums/beauty_girl 1.png")
                editor.putString("folderName", "albums")
                editor.putInt("folderPosition", 0)
                editor.putString("packName", packageName)
                editor.putBoolean("isFirst", false)
                editor.putInt("textColorCode", -0x1)
                editor.putInt("tmpPos", 0)
                editor.putInt("key_space", R.drawable.key_rounded_orginal)
                editor.putBoolean("emojisupport", true)
                editor.apply()
            }
        }

    }

    override fun onDestroy() {
        // This is only a request, and the runtime may ignore it.
        System.gc()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        try {
            // The whole cache directory is cleared on every resume; failures are ignored.
            Globals.clearDirectory(cacheDir)
        } catch (ignored: Exception) {
        }
    }

    override fun onStop() {
        // Dismisses the tracked dialog once the activity is no longer visible.
        if (activeDialog != null) {
            activeDialog!!.dismiss()
        }
        super.onStop()
    }


}
