/*
 * Switches the keyboard to the keypad mode given at construction, acting on the SimpleIME
 * singleton when the view is clicked. Modes 0 and 1 hand the work to showDefaultKeypad and
 * showSecondaryKeypad. Modes 2 to 4 run the same sequence inline: set AppSettings.keypadMode, send
 * the -2830 key, restore the keyboard view, reset shift if needed, and record the mode under
 * "flg_lang_change". Each of modes 0 to 4 animates optionsLayout out and clears its children; any
 * other mode does nothing.
 */
package app.keyboard.adapters

import android.inputmethodservice.Keyboard
import android.view.View
import android.view.animation.AnimationUtils
import app.ime.AppSettings
import com.app.keyboard.R
import com.app.keyboard.services.SimpleIME

/* Click listener that applies the keypad mode it was created with */
class ModeSwitchListener(val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ime = SimpleIME.instance
        // Modes 0 and 1 only animate, delegate to the IME and clear the options. They set neither
        // keypadMode nor any preference here.
        if (mode == 0) {
            ime.optionsLayout.setAnimation(
                   AnimationUtils.loadAnimation(
                        ime.applicationContext,
                        R.anim.slide_up_down_anim
                    )
            )
              ime.showDefaultKeypad()
              ime.optionsLayout.removeAllViews()
        } else if (mode == 1) {

            ime.optionsLayout.setAnimation(
                    AnimationUtils.loadAnimation(
                           ime.applicationContext,
                        R.anim.slide_up_down_anim
                    )
            )
              ime.showSecondaryKeypad()
              ime.optionsLayout.removeAllViews()
        } else if (mode == 2) {

            ime.optionsLayout.setAnimation(
                    AnimationUtils.loadAnimation(
                        ime.applicationContext,
                        R.anim.slide_up_down_anim
                    )
            )
             // panelShown and symbolsShown are cleared before the key is sent. symbolsShown is
             // read again after it, at the shift check below.
             ime.panelShown=false

              ime.symbolsShown =
                    false
              // The keypad mode is set first: this key builds the keyboard of that mode.
            AppSettings.keypadMode= 2
              ime.onKey(
                    -2830,
                    intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
            )
              ime.languagePanel.visibility =
                    View.GONE
              SimpleIME.keyboardView.visibility =
                    View.VISIBLE

              ime.rootLayout.removeView(ime.overlayView)

              ime.optionsLayout!!.visibility = View.GONE
            // Shift is reset only when symbols are still hidden after the key and
            // AppSettings.keyboardReset is on. Both flags are cleared, then a shift key event is
            // sent.
            if (!ime.symbolsShown && AppSettings.keyboardReset) {
                SimpleIME.isShifted = false

                SimpleIME.capsLock = false
                ime.onKey(
                    Keyboard.KEYCODE_SHIFT,
                    intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
                )
            }

              // commit() writes synchronously and returns a result. Mode 3 uses apply() instead,
              // which writes in the background.
              ime.editor.putInt("flg_lang_change", 2)
              ime.editor.commit()

              // Slides the keyboard view back in after optionsLayout has been hidden.
              SimpleIME.keyboardView.setAnimation(
                    AnimationUtils.loadAnimation(
                         ime.applicationContext,
                        R.anim.slide_down_up_anim
                    )
            )
              ime.optionsLayout.removeAllViews()
        } else if (mode == 3) {
              // Same sequence as mode 2, with keypadMode and "flg_lang_change" set to 3.
              ime.optionsLayout.setAnimation(
                    AnimationUtils.loadAnimation(
                        ime.applicationContext,
                        R.anim.slide_up_down_anim
                    )
            )

              ime.panelShown=false

              ime.symbolsShown =
                    false
              // The keypad mode is set first: this key builds the keyboard of that mode.
            AppSettings.keypadMode= 3
              ime.onKey(
                    -2830,
                    intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
            )
              ime.languagePanel.visibility =
                    View.GONE

              SimpleIME.keyboardView.visibility =
                    View.VISIBLE

              ime.rootLayout.removeView(ime.overlayView)

              ime.optionsLayout!!.visibility =
                    View.GONE
            if (!ime.symbolsShown && AppSettings.keyboardReset) {
                SimpleIME.isShifted = false

                SimpleIME.capsLock = false
                ime.onKey(
                    Keyboard.KEYCODE_SHIFT,
                    intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
                )
            }

              ime.editor.putInt("flg_lang_change", 3)
              ime.editor.apply()
              SimpleIME.keyboardView.setAnimation(
                    AnimationUtils.loadAnimation(
                        ime.applicationContext,
                        R.anim.slide_down_up_anim
                    )
            )
              ime.optionsLayout.removeAllViews()
        } else if (mode == 4) {

              // Same sequence as mode 2, with keypadMode and "flg_lang_change" set to 4.
              ime.optionsLayout.setAnimation(
                    AnimationUtils.loadAnimation(
                        ime.applicationContext,
                        R.anim.slide_up_down_anim
                    )
            )

              ime.panelShown=false

              ime.symbolsShown =
                    false
              // The keypad mode is set first: this key builds the keyboard of that mode.
            AppSettings.keypadMode= 4
              ime.onKey(
                    -2830,
                    intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
            )
              ime.languagePanel.visibility =
                    View.GONE

              SimpleIME.keyboardView.visibility =
                    View.VISIBLE

              ime.rootLayout.removeView(ime.overlayView)

              ime.optionsLayout!!.visibility =
                    View.GONE
            if (!ime.symbolsShown && AppSettings.keyboardReset) {
                SimpleIME.isShifted = false

                SimpleIME.capsLock = false
                ime.onKey(
                    Keyboard.KEYCODE_SHIFT,
                    intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
                )
            }

              ime.editor.putInt("flg_lang_change", 4)
              ime.editor.commit()
              SimpleIME.keyboardView.setAnimation(
                    AnimationUtils.loadAnimation(
                         ime.applicationContext,
                        R.anim.slide_down_up_anim
                    )
            )
              ime.optionsLayout.removeAllViews()
        }
    }

}
