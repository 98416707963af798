/*
 * Routes a view click to one of four handlers, chosen by kind. owner and target are cast to the
 * types that branch needs, so a wrong pairing throws ClassCastException only when the click
 * happens. The handlers work through shared state: the language and sound handlers write
 * AppSettings fields and SharedPreferences, and the case handler flips an array it shares with the
 * caller.
 */
package app.keyboard.controls

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.ime.AppSettings
import app.keyboard.adapters.LanguageAdapter
import app.keyboard.adapters.LanguageViewHolder
import app.keyboard.adapters.SoundAdapter
import app.keyboard.adapters.SoundViewHolder
import com.app.keyboard.MainActivity
import com.app.keyboard.R
import com.app.keyboard.services.SimpleIME
import org.json.JSONArray

class ClickHandler(
    /** First object the click acts on */
    private val owner: Any,
    /** Which logic branch to run */
    private val kind: Int,
    /** Second object the click acts on */
    private val target: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any kind other than the three constants, for example 3, runs the case toggle.
        when (kind) {
            KIND_SHOW_KEYBOARD         -> handleShowKeyboard(owner as MainActivity, target as EditText)
            KIND_LANGUAGE_SELECT       -> handleLanguageSelect(owner as LanguageViewHolder, target as LanguageAdapter)
            KIND_SOUND_SELECT          -> handleSoundSelect(owner as SoundAdapter, target as SoundViewHolder)
            else                       -> handleToggleCase(owner as SimpleIME, target as Array<Boolean>)
        }
    }

    companion object {
        const val KIND_SHOW_KEYBOARD         = 0
        const val KIND_LANGUAGE_SELECT       = 1
        const val KIND_SOUND_SELECT          = 2
    }
}

/**
 * Focus is requested first, then the input method manager is asked to show the keyboard for that
 * field.
 */
internal fun handleShowKeyboard(mainActivity: MainActivity, editText: EditText) {
    editText.requestFocus()
    (mainActivity.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(editText, 0)
}


/**
 * Saves the tapped row index under "item" and "sound", and its resource value under "locked". It
 * then plays the sound and redraws the keyboard and the list. For example, if position is 2,
 * "item" and "sound" get 2 and "locked" gets soundResIds[2].
 */
private fun handleSoundSelect(soundAdapter: SoundAdapter, viewHolder: SoundViewHolder) {
    val position = viewHolder.position
    soundAdapter.prefs.edit().putInt("item", position).apply()
    viewHolder.iconView.visibility = View.VISIBLE

    val sounds = soundAdapter.soundResIds
    val count = sounds.size
    // Only an index inside soundResIds replaces the player. Outside that range, the holder's
    // existing player is started again.
    if (position >= 0 && position < count) {
        // The holder's previous player is let go before it is replaced
        viewHolder.mediaPlayer.release()
        viewHolder.mediaPlayer = MediaPlayer.create(soundAdapter.context, sounds[position])

        val selectedItem = sounds[viewHolder.position]
        // This stores the resource value from soundResIds, not the list index.
        soundAdapter.prefs.edit().putInt("locked", selectedItem).apply()
    }

    viewHolder.mediaPlayer.setAudioAttributes(
        AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
    )
    viewHolder.mediaPlayer.start()
    soundAdapter.prefs.edit().putInt("sound", viewHolder.position).apply()

    // keyboardView may be null, for instance when no keyboard view exists; then only the list is
    // refreshed.
    SimpleIME.keyboardView?.let {
        it.invalidate()
        it.invalidateAllKeys()
    }
    soundAdapter.notifyDataSetChanged()

}

/**
 * A tap toggles "<language>.<position>" in selectedLanguages. It adds the entry if the box is
 * unchecked, and removes it only while more than one entry remains, so the list never empties this
 * way. The last entry then becomes the current language, and everything is saved through
 * adapter.editor.
 */
private fun handleLanguageSelect(holder: LanguageViewHolder, adapter: LanguageAdapter) {
    if (holder.language != null) {
        AppSettings.langChangeFlag = 0

        // selected entries are stored as "<language>.<position>"
        if (!holder.checkBox.isChecked) {
            AppSettings.selectedLanguages.add(adapter.languages[holder.position].language + "." + holder.position)
        } else if (holder.checkBox.isChecked && AppSettings.selectedLanguages.size > 1) {
            AppSettings.selectedLanguages.remove(adapter.languages[holder.position].language + "." + holder.position)
        }

        // When the tapped row is not the selected one, the selection moves to it and is saved
        // under "radio.button". Both the old and new rows are then redrawn.
        if (holder.position != holder.adapter.selectedPosition) {
            val adp = holder.adapter
            val prevSelected = adp.selectedPosition
            adp.selectedPosition = holder.position
            adp.context.getSharedPreferences("Keyboard_Pref_", Context.MODE_PRIVATE)
                .edit().putInt("radio.button", adp.selectedPosition).apply()
            adp.notifyItemChanged(prevSelected)
            adp.notifyItemChanged(adp.selectedPosition)
        }
        // The tapped row shows at once whether its language is now in the selection.
        holder.adapter.notifyItemChanged(holder.position)

        AppSettings.refreshSelection(adapter.context)

        if (AppSettings.selectedLanguages.size == 1) {
            AppSettings.langChangeFlag = 0
            adapter.editor.putInt("flg_lang_change", 0)
        }

        // The last entry always drives the current language. For "Hindi.3", the text after the
        // first "." gives currLang 3, and selectedLang becomes the last index.
        val lastIndex = AppSettings.selectedLanguages.size - 1
        val selection = AppSettings.selectedLanguages[lastIndex]

        val langCode = AppSettings.selectedLanguages
            .get(lastIndex)
            .run { substring(indexOf(".") + 1) }
        val currLang = langCode.toInt()
        AppSettings.languageIndex = currLang

        AppSettings.selectedLang = AppSettings.selectedLanguages.size - 1

        // The name stops at "(" if there is one, otherwise at ".". So "Hindi.3" gives "Hindi", and
        // "English (US).0" gives "English " with its trailing space.
        AppSettings.selectedLangName = if (selection.contains("(")) {
            selection.substring(0, selection.indexOf("("))
        } else {
            selection.substring(0, selection.indexOf("."))
        }

        // Every path leaves langChangeFlag at 0, so 0 is the value stored under "flg_lang_change".
        AppSettings.langChangeFlag = 0

        adapter.editor.putString(
            "SelectedLanguages",
            JSONArray(AppSettings.selectedLanguages).toString()
        )
        adapter.editor.putInt("CurrLang", currLang)
        adapter.editor.putInt("SelectLang", AppSettings.selectedLang)
        adapter.editor.putString("SelectLangName", AppSettings.selectedLangName)
        adapter.editor.putInt("flg_lang_change", AppSettings.langChangeFlag)
        // A single apply() writes all the puts above, including the one made when only one
        // language remains, asynchronously.
        adapter.editor.apply()
    }

}

/**
 * Clears the three toggles and resets five button icons, then flips keyStatus[0]. Because the
 * array is shared, the state survives between clicks. isSmallLetters always ends as the opposite
 * of keyStatus[0].
 */
private fun handleToggleCase(simpleIME: SimpleIME, keyStatus: Array<Boolean>) {
    simpleIME.firstToggle = false
    simpleIME.secondToggle = false
    simpleIME.thirdToggle = false
    simpleIME.shiftButton.setImageResource(R.drawable.capsoff)
    simpleIME.backspaceButton.setImageResource(R.drawable.bscolored)
    simpleIME.symbolButton.setImageResource(R.drawable.symbolcoloured)
    simpleIME.micButton.setImageResource(R.drawable.micicon)
    simpleIME.closeButton.setImageResource(R.drawable.closekeyboard)

    // false becomes true: caps icon and all caps on. true becomes false: small icon and all caps
    // off.
    if (!keyStatus[0]) {
        // capitalize all
        keyStatus[0] = true
        val isAllCaps = keyStatus[0]
        simpleIME.capsLockButton.setImageResource(R.drawable.caps)
        simpleIME.applyAllCaps(isAllCaps)
        simpleIME.isSmallLetters = false
    } else {
        // small letters
        keyStatus[0] = false
        val isAllCaps = keyStatus[0]
        simpleIME.capsLockButton.setImageResource(R.drawable.capssmall)
        simpleIME.applyAllCaps(isAllCaps)
        simpleIME.isSmallLetters = true
    }
}
