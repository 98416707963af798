/*
 * Handles a click on a list row for one of three adapters, chosen by mode: 0 for FontStyleAdapter,
 * 1 for SelectionAdapter's language rows, and any other value for ModeListAdapter. onClick casts
 * adapter to the class its branch expects, so the constructor call must pair them correctly. Each
 * branch updates AppSettings fields in memory and saves them through a SharedPreferences editor,
 * then redraws. Mode 0 only refreshes the font list, while the other branches also close panels on
 * the SimpleIME singleton and slide the keyboard view back in. The language branch also starts a
 * dictionary copy on DatabaseCallback's executor when a dictionary file exists for the chosen
 * name.
 */
package app.keyboard.adapters

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.inputmethodservice.Keyboard
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.BaseAdapter
import android.widget.Toast
import app.data.DatabaseCallback
import app.ime.AppSettings
import app.ui.DictionaryCopyTask
import com.app.keyboard.R
import com.app.keyboard.services.SimpleIME
import java.io.File
import java.util.Locale

/* Click listener class to handle the clicks happen on each list item */
class ItemClickListener : View.OnClickListener {
    private var position: Int = 0
    private var adapter: BaseAdapter
    /**
     * Selects the onClick branch. A mode that does not match the adapter's class makes the cast in
     * that branch throw ClassCastException.
     */
    private var mode:Int=0;

    /**
     * Always sets mode 1. SelectionAdapter uses this constructor for its language rows.
     */
    constructor(position: Int, adapter: SelectionAdapter){
        this.adapter=adapter;
        this.position=position;
        this.mode=1;
    }
    /**
     * FontStyleAdapter calls this with mode 0. Any mode other than 0 or 1 sends the click to the
     * ModeListAdapter branch.
     */
    constructor(adapter: BaseAdapter,position: Int,mode:Int) {
         this.adapter=adapter;
         this.position=position;
        this.mode=mode;
    }
    @SuppressLint("ApplySharedPref") override fun onClick(v: View) {
        when(mode){
        0->{(adapter as FontStyleAdapter).let {
            // Choosing a font also sets the keypad mode back to 0.
            AppSettings.keypadMode= 0
            it.editor.putInt("CurrFontStyle", position)
            it.editor.apply()
            // selectedFontIndex is set in memory as well as in the editor, so the redraw below sees it
            // without waiting for the write.
            AppSettings.selectedFontIndex = position
            it.notifyDataSetChanged()
        }}
        1->{
            (adapter as SelectionAdapter).apply {
                // selectedLang holds the row position, which SelectionAdapter compares to
                // highlight the row. For example, "Hindi (Devanagari).5" gives languageIndex 5.
                // toInt throws NumberFormatException if the text after the last "." is not a
                // number, or if there is no "." and the whole item is not a number.
                AppSettings.selectedLang = position
                // The part after the last "." is the language id
                AppSettings.languageIndex = items[position].substring(
                    items[position].lastIndexOf(".") + 1,
                    items[position].length
                ).toInt()
                 (cache as SharedPreferences.Editor).let {
                    // CurrLang stores the numeric language id, while SelectLang stores the list
                    // position.
                    it.putInt("CurrLang", AppSettings.languageIndex)
                    it.putInt("SelectLang", AppSettings.selectedLang)
                    it.putString("SelectLangName", AppSettings.selectedLangName)
                    it.apply()
                }
                // The name is cut before the first "(" if there is one, otherwise before the first
                // ".". For example, "Tamil.7" becomes "Tamil", and "Hindi (Devanagari).5" becomes
                // "Hindi " with the space before "(" kept.
                var langName = items[position]
                langName = if (langName.contains("(")) {
                    langName.substring(0, langName.indexOf("("))
                } else if (langName.indexOf(".") >= 0) {
                    langName.substring(0, langName.indexOf("."))
                } else {
                    langName
                }
                AppSettings.selectedLangName = langName
                // The name saved above was the previous one: save this language's name.
                (cache as SharedPreferences.Editor).putString("SelectLangName", langName).apply()
                // The dictionary path is filesPath/dictionaries/<langName>.txt. If no such file
                // exists, no copy task is started.
                val file = File(
                    AppSettings.filesPath + "/dictionaries" + "/" + langName + ".txt"
                )
                if (file.exists()) {
                    val callback = DatabaseCallback(context)
                    val task = DictionaryCopyTask(callback, 10, file)
                    callback.executor.execute(task)
                }
                val ime = SimpleIME.instance
                ime.panelShown=false
                SimpleIME.keyboardView.invalidateAllKeys()
                ime.symbolsShown = false
                // Prediction is turned off for every language id except 0. For id 0 it is turned
                // on only when predictionEnabled is set, and otherwise predictionActive is left as
                // it was.
                if (AppSettings.languageIndex != 0) SimpleIME.predictionActive =false else if (AppSettings.languageIndex == 0 && SimpleIME.predictionEnabled) SimpleIME.predictionActive = true
                ime.languagePanel.visibility = View.GONE
                SimpleIME.keyboardView.visibility = View.VISIBLE
                ime.rootLayout.removeView(ime.overlayView)
                ime.optionsLayout.visibility = View.GONE
                 // keypadMode is set before the -2830 key is sent, the same order
                 // ModeSwitchListener uses for its modes.
                 AppSettings.keypadMode= 0
                    ime.onKey(
                        -2830,
                        intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
                    )
                // symbolsShown is read after the key event. If symbols are still hidden, shift and
                // caps lock are cleared and a shift key event is sent.
                if (!ime.symbolsShown) {
                    SimpleIME.isShifted = false
                    SimpleIME.capsLock = false
                    ime.onKey(
                        Keyboard.KEYCODE_SHIFT,
                        intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
                    )
                }
                // This branch writes 0 to "flg_lang_change", while ModeSwitchListener writes 2, 3
                // or 4 for its modes.
                ime.editor.putInt("flg_lang_change", 0)
                ime.editor.apply()
                // Any exception while clearing suggestions or switching the strip and toolbar is
                // ignored, so the animation and list refresh below still run.
                try {
                    ime.suggestions.clear()
                    SimpleIME.suggestionStrip.visibility = View.GONE
                    SimpleIME.toolbar.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
                SimpleIME.keyboardView.setAnimation(
                    AnimationUtils.loadAnimation(
                       ime.getApplicationContext(), R.anim.slide_down_up_anim
                    )
                )
                // Redraws the language list so the highlight moves to the newly selected position.
                notifyDataSetChanged()
            }

        }
        else->{
            (adapter as ModeListAdapter).apply {
                // Derives the name the same way as the language branch: cut before "(", otherwise
                // before the first ".".
                var langName = items!![position]
                langName = if (langName.contains("(")) {
                    langName.substring(0, langName.indexOf("("))
                } else if (langName.indexOf(".") >= 0) {
                    langName.substring(0, langName.indexOf("."))
                } else {
                    langName
                }
                // isSourceLanguage decides which group of settings this click updates: the speak fields
                // or the change fields.
                if (AppSettings.isSourceLanguage) {
                    AppSettings.speakLangName = langName
                } else {
                    AppSettings.changeLangName = langName
                }
                // The source branch and the target branch follow the same steps, with their own
                // position field, preference keys and language-code field.
                if (AppSettings.isSourceLanguage) {
                    val ime = SimpleIME.instance
                    AppSettings.speakLangPosition = position
                    // A fresh editor is taken from ime.preferences and stored in ime.editor before
                    // each batch of writes.
                    ime.editor=ime.preferences.edit();
                    ime.editor.putInt("SelectspeakLangPosition", AppSettings.speakLangPosition).let {
                        it.putString("selectSpeakLangName", AppSettings.speakLangName)
                        try {
                            // If languageCodes is null or has no code for the name this throws.
                            // The catch then shows a toast and falls back to "en".
                            AppSettings.languageCodes!![AppSettings.speakLangName]!!
                            AppSettings.speechLanguage =
                                AppSettings.languageCodes!![AppSettings.speakLangName]
                        } catch (e: Exception) {
                            Toast.makeText(
                                ime.applicationContext, "Sorry, This Language Is Not Suported",
                                Toast.LENGTH_SHORT
                            ).show()
                            AppSettings.speechLanguage = "en"
                        }
                        // Shows the chosen code in upper case, for example "en" becomes "EN".
                        ime.speakLangText.text = AppSettings.speechLanguage!!.uppercase(Locale.getDefault())

                    }

                   // "speakLangName" stores the language code, not the display name.
                   ime.editor= ime.preferences.edit();
                   ime.editor.putString("speakLangName", AppSettings.speechLanguage).apply()
                    ime.languagePanel.visibility = View.GONE
                    SimpleIME.keyboardView.visibility = View.VISIBLE
                    ime.rootLayout.removeView(ime.overlayView)
                    ime.optionsLayout!!.visibility = View.GONE
                    SimpleIME.keyboardView.setAnimation(
                        AnimationUtils.loadAnimation(
                            ime.getApplicationContext(), R.anim.slide_down_up_anim
                        )
                    )
                    // Empties and hides the list container and clears isListShown.
                    ime.listContainer.removeAllViews()
                    ime.listContainer.visibility = View.GONE
                    ime.isListShown = false
                    try {
                        SimpleIME.keyboardView.invalidate()
                    } catch (e: Exception) {
                    }
                } else {
                    // Same steps as the source branch, using changeLangPosition, changeLang and
                    // the "SelectChangeLangPosition" and "ChangeLangName" keys.
                    val ime = SimpleIME.instance
                    AppSettings.changeLangPosition = position
                    ime.editor=ime.preferences.edit()
                    ime.editor.putInt("SelectChangeLangPosition", AppSettings.changeLangPosition).let {
                        it.putString("selectChangeLangName", AppSettings.changeLangName)
                    }
                    try {
                        // If the name has no code, the !! throws, and the catch shows a toast and
                        // falls back to "en".
                        AppSettings.languageCodes[AppSettings.changeLangName]!!
                        AppSettings.changeLang = AppSettings.languageCodes[AppSettings.changeLangName]
                    } catch (e: Exception) {
                        Toast.makeText(ime.applicationContext, "Sorry, This Language Is Not Suported", Toast.LENGTH_SHORT).show()
                        AppSettings.changeLang = "en"
                    }
                    ime.editor=ime.preferences.edit();
                    ime.editor.putString("ChangeLangName", AppSettings.changeLang)
                    ime.editor.apply()

                   ime.languagePanel.visibility = View.GONE
                    SimpleIME.keyboardView.visibility = View.VISIBLE

                    ime.rootLayout.removeView(ime.overlayView)

                    ime.optionsLayout!!.visibility = View.GONE
                    SimpleIME.keyboardView.setAnimation(
                        AnimationUtils.loadAnimation(
                            ime.getApplicationContext(), R.anim.slide_down_up_anim
                        )
                    )
                    ime.listContainer.removeAllViews()
                    ime.listContainer.visibility = View.GONE
                    ime.isListShown = false
                    try {
                        SimpleIME.keyboardView.invalidate()
                    } catch (e: Exception) {
                    }
                }

            }

        } } }

}
