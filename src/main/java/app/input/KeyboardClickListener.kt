/*
 * Runs one keyboard UI operation per click on the SimpleIME, chosen by the integer `action` fixed
 * when the listener is built: toggling a mode list, building emoji category grids, launching
 * activities, toggling toolbar features and panels, starting speech input, or deleting text before
 * the cursor. Every branch works by changing state on the `ime` instance, on SimpleIME's static
 * views (keyboardView, mediaPanel, primaryBar, secondaryBar) and on AppSettings flags. Branches
 * therefore depend on each other through that shared state; for example, action 12 sets
 * altKeyboardShown and the closing path of action 0 reads and clears it. Any action value without
 * its own branch falls through to the backspace behaviour at the end.
 */
package app.input

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.app.keyboard.MainActivity
import com.app.keyboard.R
import com.app.keyboard.services.SimpleIME
import com.app.keyboard.ui.activities.DiyKeyboardActivity
import com.app.keyboard.ui.activities.SearchActivity

import io.paperdb.PaperDbException

import app.keyboard.adapters.ItemAdapter
import app.keyboard.adapters.ClipboardSwipeCallback
import app.keyboard.adapters.ModeListAdapter
import app.keyboard.adapters.EmojiImageAdapter
import app.ime.AppSettings
import app.ime.KeyCharTables
import app.dictionary.ContextRegistry

import java.util.Arrays

import androidx.recyclerview.widget.ItemTouchHelper

import app.keyboards.ImeKeyboard

/**
 * Each button gets its own instance with a fixed action code, but all instances write to the same
 * SimpleIME, so flags such as isTypingActive and isPanelOpen reflect whichever listener ran last.
 */
class KeyboardClickListener(val ime: SimpleIME, val action: Int) : View.OnClickListener {
    /**
     * Each branch ends by falling out of the when; only the speech branch (19) and the backspace
     * branch return early.
     */
    override fun onClick(view: View) {
        when (action) {
            // Action 0 toggles the mode list on isListShown. The first click builds a one-column
            // GridView over AppSettings.languages inside listContainer and hides the keyboard. The
            // next click tears the list down and shows the keyboard again.
            0 -> {
                // The container is cleared before either path, so an old grid is never left
                // attached when a new one is created or the list is closed.
                ime.listContainer.removeView(ime.listGridView)
                ime.listContainer.removeAllViews()
                SimpleIME.mediaPanel.visibility = View.GONE
                if (!ime.isListShown) {
                    ime.isListShown = true
                    ime.isTypingActive = false
                    ime.isPanelOpen = true
                    AppSettings.modeListOpen = true
                    val applicationContext = ime.applicationContext
                    // A fresh GridView is built on every opening and replaces the one stored in
                    // ime.listGridView.
                    ime.listGridView = GridView(applicationContext)
                    ime.listGridView!!.setPadding(0, 5, 0, 5)
                    ime.listGridView!!.verticalSpacing = 3
                    ime.listGridView!!.numColumns = 1
                    AppSettings.modeListActive = true
                    // ModeListAdapter gets mode 1 here, while action 13 passes mode 0 with its own
                    // numeric entries.
                    ime.listGridView!!.adapter = ModeListAdapter(ime.applicationContext,
                        AppSettings.languages, 1)
                    // The keyboard is hidden so the list takes its place in the layout.
                    SimpleIME.keyboardView.visibility = View.GONE
                    if (ime.popupPanel.visibility == View.VISIBLE) {
                        ime.popupPanel.visibility = View.GONE
                    }
                    ime.contentLayout.removeView(ime.emojiGridView)
                    ime.contentLayout.removeView(null)
                    ime.contentLayout.removeView(null)
                    ime.secondaryPanel.visibility = View.GONE
                    ime.optionsLayout.visibility = View.GONE
                    // The container is made visible first, then cleared and sized below.
                    ime.listContainer.visibility = View.VISIBLE
                    try {
                        if (ime.listContainer != null) {
                            ime.listContainer.removeView(ime.listGridView)
                            ime.listContainer.removeAllViews()
                        }
                    } catch (ex: Exception) {
                    }
                    try {
                        if (ime.listContainer != null) {
                            // The height is the keyboard height plus extraHeight; for example, 600
                            // px plus 100 px gives a 700 px container. keyboardView.height still
                            // holds the size from the last layout pass, even though the view was
                            // set GONE above. A NullPointerException here is caught and ignored,
                            // and the container then keeps its previous layout params.
                            ime.listContainer.setLayoutParams(RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                SimpleIME.keyboardView.height + ime.extraHeight))
                        }
                    } catch (e: NullPointerException) {
                    }
                    if (ime.listGridView != null && ime.listContainer != null) {
                        // The container is cleared once more right before the add, so the new grid
                        // ends up as its only child. Calling addView on a view that already has a
                        // parent would throw, but this grid is freshly built and has none.
                        ime.listContainer.setAnimation(AnimationUtils.loadAnimation(ime.applicationContext, android.R.anim.fade_in))
                        if (ime.listContainer != null) {
                            ime.listContainer.removeView(ime.listGridView)
                            ime.listContainer.removeAllViews()
                        }
                        if (ime.listContainer != null) {
                            ime.listContainer.addView(ime.listGridView)
                        }
                    }
                } else {
                    // The closing path resets the list, panel and typing flags together.
                    ime.isListShown = false
                    ime.isPanelOpen = false
                    ime.isTypingActive = false
                    if (ime.popupPanel.visibility == View.VISIBLE) {
                        ime.popupPanel.visibility = View.GONE
                    }
                    ime.contentLayout.removeView(ime.emojiGridView)
                    ime.contentLayout.removeView(null)
                    ime.contentLayout.removeView(null)
                    ime.secondaryPanel.visibility = View.GONE
                    ime.optionsLayout.visibility = View.GONE
                    SimpleIME.keyboardView.visibility = View.VISIBLE
                    try {
                        if (ime.listContainer != null) {
                            ime.listContainer.removeAllViews()
                        }
                    } catch (ex: Exception) {
                    }
                    if (ime.listContainer != null) {
                        ime.listContainer.visibility = View.GONE
                    }
                    // The fade_out animation is attached to the keyboard view as it becomes
                    // visible again.
                    SimpleIME.keyboardView.animation = AnimationUtils.loadAnimation(ime.applicationContext, R.anim.fade_out)
                    // If action 12 swapped in the alternate keyboard, closing the list restores
                    // the regular one through resetKeyboard and sets it on the view. Clearing the
                    // flag first makes this restore happen only once.
                    if (AppSettings.altKeyboardShown) {
                        AppSettings.altKeyboardShown = false
                        ime.resetKeyboard()
                        SimpleIME.keyboardView.setKeyboard(ime.currentKeyboard)
                    }
                }
            }
            // Actions 1 to 4 each build one emoji category grid with 8 columns. Its height is the
            // keyboard height minus tabBarHeight plus extraHeight; for example, 600 - 80 + 100
            // gives 620 px. The adapter receives the key list, the matching KeyCharTables table
            // and a category number (1, 3, 4 or 2).
            1 -> {
                // A new key list is made for each tab, so the previous tab's keys are never mixed
                // in.
                ime.emojiKeys = ArrayList()
                // The old grid is removed before the field is replaced; otherwise it would stay
                // attached in contentLayout underneath the new one.
                ime.contentLayout.removeView(ime.emojiGridView)
                // This produces 116 keys, from "f1" to "f116".
                for (i in 1..116) {
                    ime.emojiKeys!!.add("f" + i)
                }
                ime.emojiGridView = GridView(ime)
                ime.emojiGridView!!.numColumns = 8
                ime.emojiGridView!!.setLayoutParams(RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SimpleIME.keyboardView.height - ime.tabBarHeight + ime.extraHeight))
                val adapter = EmojiImageAdapter(ime.applicationContext, ime.emojiKeys, KeyCharTables.emojiTableF,
                    1)
                ime.emojiGridView!!.adapter = adapter
                ime.contentLayout.addView(ime.emojiGridView)
                // The clicked view's tag must be a String holding an integer. A non-String tag
                // throws ClassCastException and non-numeric text throws NumberFormatException, and
                // neither is caught here.
                ime.selectTab((view.tag as String).toInt())
            }
            2 -> {
                ime.emojiKeys = ArrayList()
                ime.contentLayout.removeView(ime.emojiGridView)
                // This produces 98 keys, from "c1" to "c98".
                for (j in 1..98) {
                    ime.emojiKeys!!.add("c" + j)
                }
                ime.emojiGridView = GridView(ime)
                ime.emojiGridView!!.numColumns = 8
                ime.emojiGridView!!.setLayoutParams(RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SimpleIME.keyboardView.height - ime.tabBarHeight + ime.extraHeight))
                val adapter = EmojiImageAdapter(ime.applicationContext, ime.emojiKeys, KeyCharTables.emojiTableC,
                    3)
                ime.emojiGridView!!.adapter = adapter
                ime.contentLayout.addView(ime.emojiGridView)
                ime.selectTab((view.tag as String).toInt())
            }
            3 -> {
                ime.emojiKeys = ArrayList()
                ime.contentLayout.removeView(ime.emojiGridView)
                // The key count follows emojiTableS.size, so the list grows with the table. An
                // empty table gives the empty range 1..0 and therefore no keys.
                for (i in 1..KeyCharTables.emojiTableS.size) {
                    ime.emojiKeys!!.add("s" + i)
                }
                ime.emojiGridView = GridView(ime)
                ime.emojiGridView!!.numColumns = 8
                ime.emojiGridView!!.setLayoutParams(RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SimpleIME.keyboardView.height - ime.tabBarHeight + ime.extraHeight))
                val adapter = EmojiImageAdapter(ime.applicationContext, ime.emojiKeys, KeyCharTables.emojiTableS,
                    4)
                ime.emojiGridView!!.adapter = adapter
                ime.contentLayout.addView(ime.emojiGridView)
                ime.selectTab((view.tag as String).toInt())
            }
            4 -> {
                ime.emojiKeys = ArrayList()
                ime.contentLayout.removeView(ime.emojiGridView)
                // This produces 229 keys, from "b1" to "b229".
                for (i in 1..229) {
                    ime.emojiKeys!!.add("b" + i)
                }
                ime.emojiGridView = GridView(ime)
                ime.emojiGridView!!.numColumns = 8
                ime.emojiGridView!!.setLayoutParams(RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SimpleIME.keyboardView.height - ime.tabBarHeight + ime.extraHeight))
                val adapter = EmojiImageAdapter(ime.applicationContext, ime.emojiKeys, KeyCharTables.emojiTableB,
                    2)
                ime.emojiGridView!!.adapter = adapter
                ime.contentLayout.addView(ime.emojiGridView)
                ime.selectTab((view.tag as String).toInt())
            }
            // Action 5 shows the recent-emoji tab. The tab is selected before createRecentGrid
            // runs, and addView then adds whatever ime.emojiGridView holds after that call.
            5 -> {
                ime.emojiKeys = ArrayList()
                ime.contentLayout.removeView(ime.emojiGridView)
                ime.selectTab((view.tag as String).toInt())
                ime.createRecentGrid()
                ime.contentLayout.addView(ime.emojiGridView)
            }
            // Actions 6, 7, 9 and 10 launch an activity from the input method service.
            // FLAG_ACTIVITY_NEW_TASK is required because a service context has no task of its own;
            // without it, startActivity throws. The options layout is emptied afterwards.
            6 -> {
                ime.isTypingActive = false
                val intent = Intent(ime.applicationContext, DiyKeyboardActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("NotificationFlg", false)
                ime.startActivity(intent)
                ime.optionsLayout.removeAllViews()
            }
            7 -> {
                ime.isTypingActive = false
                val intent = Intent(ime.applicationContext, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ime.startActivity(intent)
                ime.optionsLayout.removeAllViews()
            }
            // Action 8 toggles isMagicOn and swaps the icon. updateMagicState is called after the
            // flag changes, so it sees the new value. isTypingActive always ends up as the inverse
            // of isMagicOn.
            8 -> {
                if (!ime.isMagicOn) {
                    ime.isMagicOn = true
                    ime.magicIcon.setImageResource(R.drawable.ic_magic_activate)
                    ime.updateMagicState()
                    ime.isTypingActive = false
                } else {
                    ime.isMagicOn = false
                    ime.magicIcon.setImageResource(R.drawable.ic_magic_deactivate)
                    ime.updateMagicState()
                    ime.isTypingActive = true
                }
            }
            9 -> {
                ime.isTypingActive = false
                val intent = Intent(ime.applicationContext, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ime.startActivity(intent)
                ime.optionsLayout.removeAllViews()
            }
            10 -> {
                ime.isTypingActive = false
                val intent = Intent(ime.applicationContext, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ime.startActivity(intent)
                ime.optionsLayout.removeAllViews()
            }
            // Action 11 reverses the visibility changes made by action 19: the voice panel is
            // hidden and the top bar returns.
            11 -> {
                ime.voicePanel.visibility = View.GONE
                ime.topBar.visibility = View.VISIBLE
            }
            // Action 12 swaps the primary bar for the secondary bar, closes every overlay panel
            // and loads the alternate keyboard layout. It sets altKeyboardShown so that the
            // closing path of action 0 can restore the regular keyboard later.
            12 -> {
                ime.isTypingActive = false
                SimpleIME.primaryBar.visibility = View.GONE
                SimpleIME.secondaryBar.visibility = View.VISIBLE
                if (ime.popupPanel.visibility == View.VISIBLE) ime.popupPanel.visibility = View.GONE
                ime.contentLayout.removeView(ime.emojiGridView)
                ime.contentLayout.removeView(null)
                ime.contentLayout.removeView(null)
                ime.secondaryPanel.visibility = View.GONE
                ime.optionsLayout.visibility = View.GONE
                ime.listContainer.visibility = View.GONE
                SimpleIME.keyboardView.visibility = View.VISIBLE
                // A new ImeKeyboard is constructed on every click, sized by ime.keyboardHeight.
                ime.currentKeyboard = ImeKeyboard(ime.applicationContext,
                    R.xml.etekabc, ime.keyboardHeight, 1)
                SimpleIME.keyboardView.setKeyboard(ime.currentKeyboard)
                AppSettings.altKeyboardShown = true
                ime.isTypingActive = false
            }
            // Action 13 replaces the keyboard with a centred LinearLayout holding a 3-column grid
            // of numeric entries, inside optionsLayout. For example, languageIndex 0 gives five
            // entries, which fill two rows of three columns.
            13 -> {
                // Emptying the layout first keeps repeated clicks from stacking one panel on top
                // of another.
                ime.optionsLayout.removeAllViews()
                SimpleIME.keyboardView.visibility = View.GONE
                val linearLayout = LinearLayout(ime.applicationContext)
                val layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // The 6 passed to setMargins is in pixels and sets only the top margin.
                layoutParams.setMargins(0, 6, 0, 0)
                linearLayout.gravity = Gravity.CENTER
                linearLayout.setBackgroundResource(R.drawable.search_items)
                linearLayout.layoutParams = layoutParams
                val gridView = GridView(ime.applicationContext)
                gridView.numColumns = 3
                gridView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gridView.verticalSpacing = 15
                val entries = ArrayList<String>()
                // The entry count depends on languageIndex. Index 0 gets five entries ("1".."5"),
                // the listed indexes get one, and every other index gets two.
                if (AppSettings.languageIndex == 0) {
                    entries.add("1")
                    entries.add("2")
                    entries.add("3")
                    entries.add("4")
                    entries.add("5")
                } else if (AppSettings.languageIndex == 3 || AppSettings.languageIndex == 13 ||
                    AppSettings.languageIndex == 17 ||
                    AppSettings.languageIndex == 21 ||
                    AppSettings.languageIndex == 22 ||
                    AppSettings.languageIndex == 23 ||
                    AppSettings.languageIndex == 27 ||
                    AppSettings.languageIndex == 32 ||
                    AppSettings.languageIndex == 37 ||
                    AppSettings.languageIndex == 41 ||
                    AppSettings.languageIndex == 42 ||
                    AppSettings.languageIndex == 43 ||
                    AppSettings.languageIndex == 44 ||
                    AppSettings.languageIndex == 45
                ) {
                    entries.add("1")
                } else {
                    entries.add("1")
                    entries.add("2")
                }
                // Here the adapter uses mode 0 and takes the service itself as its context.
                gridView.adapter = ModeListAdapter(ime, entries, 0)
                linearLayout.addView(gridView)
                linearLayout.animation = AnimationUtils.loadAnimation(ime.applicationContext,
                    R.anim.fade_out)
                // The panel is sized the same way as the mode list in action 0: keyboard height
                // plus extraHeight.
                ime.optionsLayout.setLayoutParams(RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SimpleIME.keyboardView.height + ime.extraHeight))
                ime.optionsLayout.visibility = View.VISIBLE
                ime.optionsLayout.addView(linearLayout)
            }
            // Action 14 opens this app's store page with the market scheme first. If no app
            // handles that scheme, ActivityNotFoundException triggers the http fallback. If the
            // fallback also has no handler, its exception propagates out of onClick.
            14 -> {
                val intent = Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + ime.applicationContext.packageName))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    ime.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    ime.startActivity(Intent("android.intent.action.VIEW",
                        Uri.parse("http://play.google.com/store/apps/details?id=" + ime.applicationContext.packageName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
            // Actions 15 and 16 hand off entirely to methods on the service.
            15 -> {
                ime.showPrimaryOption()
            }
            16 -> {
                ime.showSecondaryOption()
            }
            // Action 17 hides the media panel and launches SearchActivity, but only while
            // AppSettings.isSearchActive is false. NEW_TASK combined with CLEAR_TASK clears any
            // existing task for that activity before it starts, and the "fontflg" extra is set to
            // true.
            17 -> {
                SimpleIME.mediaPanel.visibility = View.GONE
                ime.isTypingActive = false
                if (!AppSettings.isSearchActive) {
                    ime.startActivity(Intent(ime.applicationContext, SearchActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("fontflg", true))
                }
            }
            // Action 18 resets the selection to -1 and empties the options layout.
            18 -> {
                ime.selectedIndex = -1
                ime.optionsLayout.removeAllViews()
            }
            // Action 19 starts voice input. It shows the voice panel at voicePanelHeight, hides
            // the top bar and restarts the countdown. Then it either sends the user to a store
            // page when isVoiceSearchAvailable is false, or checks the network and the language
            // before starting a SpeechRecognizer.
            19 -> {
                ime.voicePanel.setLayoutParams(RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ime.voicePanelHeight))
                SimpleIME.voiceStatusText.text = "Tap to Speak!!"
                ime.voiceIndicator.visibility = View.VISIBLE
                ime.voicePanel.visibility = View.VISIBLE
                ime.topBar.visibility = View.GONE
                // Any earlier timer is cancelled first, so two countdowns never drive the same
                // views.
                if (ime.voiceTimer != null) ime.voiceTimer!!.cancel()
                // The last session's onFinish hid the countdown and showed "done"
                ime.countdownView.visibility = View.VISIBLE
                ime.doneView.visibility = View.GONE
                ime.voiceTimer = CountdownTimer(ime).start()
                if (!ime.isVoiceSearchAvailable) {
                    // The same intent object is reused, and setData switches it from the market
                    // URI to the http URI on fallback.
                    val intent = Intent("android.intent.action.VIEW")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        intent.setData(Uri.parse("market://details?id=com.google.android.googlequicksearchbox"))
                        ime.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox"))
                        ime.startActivity(intent)
                    }
                } else {
                    val connectivityManager =
                        ime.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // When there is no active network, the capabilities come back null, and the
                    // flow falls through to the no-internet toast.
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    // Speech input needs a cellular, Wi-Fi or Ethernet connection
                    run transport@{
                        if (networkCapabilities != null) {
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                Log.e("InternetType", "NetworkCapabilities.TRANSPORT_CELLULAR")
                            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                Log.e("InternetType", "NetworkCapabilities.TRANSPORT_WIFI")
                            } else {
                                if (!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                    return@transport
                                }
                                Log.e("InternetType", "NetworkCapabilities.TRANSPORT_ETHERNET")
                            }
                            // languageArrays loads its two string arrays from resources on first
                            // use and caches them in its fields, so later clicks reuse them.
                            val languageArrays = ime.languageArrays
                            if (languageArrays.unsupportedCodes == null) {
                                languageArrays.unsupportedCodes = languageArrays.ime.resources.getStringArray(2130903042)
                            }
                            val unsupportedLanguages = languageArrays.unsupportedCodes
                            // The unsupported codes are wrapped as a list so contains can be used
                            // on them.
                            val unsupportedList = Arrays.asList(*unsupportedLanguages!!)
                            if (languageArrays.languageCodes == null) {
                                languageArrays.languageCodes = languageArrays.ime.resources.getStringArray(2130903043)
                            }
                            val languageCodes = languageArrays.languageCodes
                            // The current language's index selects its code from languageCodes. An
                            // index past the end of the array throws, and nothing here catches it.
                            if (unsupportedList.contains(languageCodes!![ime.currentLanguage.index])) {
                                ime.showToast("Opps! " + ime.currentLanguage.name + " language was not supported Speech to Text")
                                return
                            }
                            try {
                                // A 40 ms vibration is given only when the device has a vibrator.
                                if (ime.vibrator.hasVibrator()) {
                                    ime.vibrator.vibrate(40)
                                }
                                ime.recognitionCode = 100
                                // The recognition intent asks for the free-form model in
                                // AppSettings.speechLanguage and carries a prompt and the calling
                                // package name.
                                val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                                intent.putExtra("android.speech.extra.LANGUAGE",
                                    AppSettings.speechLanguage)
                                intent.putExtra("android.speech.extra.PROMPT", "I am listening...")
                                intent.putExtra("calling_package",
                                    ime.getApplicationContext().packageName)
                                ime.speechIntent = intent
                                // SpeechListener destroys the recognizer after each session, so
                                // every session gets a new one.
                                ime.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(ime)
                                // The listener is set before startListening so that every callback
                                // of the session reaches ime.recognitionListener.
                                ime.speechRecognizer.setRecognitionListener(ime.recognitionListener)
                                ime.speechRecognizer.startListening(ime.speechIntent)
                            } catch (e: Exception) {
                                // Any failure while starting is shown as a toast with the
                                // exception's message, which may be null.
                                ime.showToast(e.message)
                            }
                            // Returning here skips the no-internet toast after a session has
                            // started or failed.
                            return
                        }
                    }
                    ime.showToast("Opps! No Internet Access, Please Try Again")
                }
            }
            // Action 20 turns search, media and helper off and sets every icon to its inactive
            // image. It then toggles magic exactly as action 8 does, so the magic icon is first
            // reset and then possibly reactivated.
            20 -> {
                ime.isSearchOn = false
                ime.isMediaOn = false
                ime.isHelperOn = false
                ime.searchIcon.setImageResource(R.drawable.ic_search_deactivate)
                ime.helperIcon.setImageResource(R.drawable.ic_helper_deactivate)
                ime.magicIcon.setImageResource(R.drawable.ic_magic_deactivate)
                ime.mediaIcon.setImageResource(R.drawable.ic_media_deactivate)
                ime.diyFontsIcon.setImageResource(R.drawable.ic_diyfonts_deactivate)
                ime.wallpaperIcon.setImageResource(R.drawable.ic_wallp_deactivate)
                if (!ime.isMagicOn) {
                    ime.isMagicOn = true
                    ime.magicIcon.setImageResource(R.drawable.ic_magic_activate)
                    ime.updateMagicState()
                    ime.isTypingActive = false
                } else {
                    ime.isMagicOn = false
                    ime.magicIcon.setImageResource(R.drawable.ic_magic_deactivate)
                    ime.updateMagicState()
                    ime.isTypingActive = true
                }
            }
            // Action 21 resets the panels, clears the other feature flags and toggles isMediaOn.
            // Which panel appears next depends on the media panel's current visibility, not on
            // isMediaOn, so the icon follows the flag while the panel follows its own visibility.
            21 -> {
                AppSettings.resetPanels(ime)
                ime.searchIcon.setImageResource(R.drawable.ic_search_deactivate)
                ime.helperIcon.setImageResource(R.drawable.ic_helper_deactivate)
                ime.magicIcon.setImageResource(R.drawable.ic_magic_deactivate)
                ime.diyFontsIcon.setImageResource(R.drawable.ic_diyfonts_deactivate)
                ime.wallpaperIcon.setImageResource(R.drawable.ic_wallp_deactivate)
                ime.isSearchOn = false
                ime.isHelperOn = false
                ime.isMagicOn = false
                if (!ime.isMediaOn) {
                    ime.isMediaOn = true
                    ime.mediaIcon.setImageResource(R.drawable.ic_media_activate)
                } else {
                    ime.isMediaOn = false
                    ime.mediaIcon.setImageResource(R.drawable.ic_media_deactivate)
                }
                ime.isPanelOpen = false
                ime.isTypingActive = false
                ime.contentLayout.removeView(ime.emojiGridView)
                ime.contentLayout.removeView(null)
                ime.contentLayout.removeView(null)
                ime.secondaryPanel.visibility = View.GONE
                ime.optionsLayout.visibility = View.GONE
                // When the panel is hidden, it is shown with a list loaded from ContextRegistry.
                // Otherwise it is hidden and the regular keyboard is restored.
                if (SimpleIME.mediaPanel.visibility == View.GONE) {
                    SimpleIME.mediaPanel.visibility = View.VISIBLE
                    SimpleIME.keyboardView.visibility = View.GONE
                    ime.popupPanel.visibility = View.GONE
                    ime.itemRecyclerView = ime.keyboardRootView.findViewById(R.id.list)
                    val recyclerView = ime.itemRecyclerView
                    val itemAdapter = ItemAdapter()
                    // The adapter starts with an empty list, so if loadItems throws
                    // PaperDbException it still has an empty list to show.
                    itemAdapter.items = ArrayList()
                    try {
                        itemAdapter.items = ContextRegistry.loadItems()
                    } catch (e: PaperDbException) {
                    }
                    // The swipe helper is attached once: the list keeps it across openings,
                    // and ClipboardSwipeCallback removes from whichever adapter the swiped row belongs to.
                    if (recyclerView.itemDecorationCount == 0) {
                        ItemTouchHelper(ClipboardSwipeCallback(itemAdapter)).attachToRecyclerView(recyclerView)
                    }
                    // A new ItemAdapter is set on each opening, replacing the adapter shown the
                    // last time.
                    ime.itemRecyclerView.setAdapter(itemAdapter)
                } else {
                    SimpleIME.mediaPanel.visibility = View.GONE
                    // The current keyboard is set on the view again before the view becomes
                    // visible.
                    SimpleIME.keyboardView.setKeyboard(ime.currentKeyboard)
                    SimpleIME.keyboardView.visibility = View.VISIBLE
                }
            }
            // Action 22 toggles isHelperOn, clears the other feature flags and icons, hides the
            // media panel and selects tab 0. It then passes key code -5000 with twelve -1 entries
            // to onKey.
            22 -> {
                ime.searchIcon.setImageResource(R.drawable.ic_search_deactivate)
                ime.magicIcon.setImageResource(R.drawable.ic_magic_deactivate)
                ime.mediaIcon.setImageResource(R.drawable.ic_media_deactivate)
                ime.diyFontsIcon.setImageResource(R.drawable.ic_diyfonts_deactivate)
                ime.wallpaperIcon.setImageResource(R.drawable.ic_wallp_deactivate)
                ime.isSearchOn = false
                ime.isMediaOn = false
                ime.isMagicOn = false
                if (!ime.isHelperOn) {
                    ime.isHelperOn = true
                    ime.helperIcon.setImageResource(R.drawable.ic_helper_activate)
                } else {
                    ime.isHelperOn = false
                    ime.helperIcon.setImageResource(R.drawable.ic_helper_deactivate)
                }
                SimpleIME.mediaPanel.visibility = View.GONE
                ime.isTypingActive = false
                ime.selectTab(0)
                ime.onKey(-5000, intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1))
            }
            else -> {
                try {
                    // With a single character before the cursor, the two-character read returns
                    // just that character, so it is judged on its own. With no text at all,
                    // indexing [0] throws, or a null input connection throws. Both are caught, and
                    // nothing is deleted.
                    if (ime.getCurrentInputConnection()!!
                            .getTextBeforeCursor(1, 0)!![0].isDefined()) {
                        Log.d("main", "isDefined")
                        if (ime.getCurrentInputConnection()!!
                                .getTextBeforeCursor(2, 0)!![0].isHighSurrogate()) {
                            Log.d("main", "isEmoji")
                            ime.getCurrentInputConnection()!!.deleteSurroundingText(2, 0)
                            return
                        }
                    }
                    ime.getCurrentInputConnection()!!.deleteSurroundingText(1, 0)
                } catch (e: Exception) {
                }
            }
        }
    }
}
