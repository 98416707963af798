package app.keyboard.adapters

import android.view.View
import android.view.animation.AnimationUtils
import app.ime.AppSettings
import com.app.keyboard.R
import com.app.keyboard.services.SimpleIME

/* Click listener that applies the keypad mode it was created with */
class ModeSwitchListener(val mode: Int) : View.OnClickListener {
    /**
     * Modes 0 and 1 delegate to showDefaultKeypad and showSecondaryKeypad. Modes 2 to 4 run the
     * same steps and differ only in the value written to keypadMode and to flg_lang_change. Any
     * other mode does nothing.
     */
    override fun onClick(v: View?) {
        var s=SimpleIME.instance as SimpleIME;
        if (mode == 0) {
            s.optionsLayout.setAnimation(
                   AnimationUtils.loadAnimation(
                        s.applicationContext,
                        R.anim.slide_up_down_anim
                    )
            )
              s.showDefaultKeypad()
              s.optionsLayout.removeAllViews()
        } else if (mode == 1) {

            s.optionsLayout.setAnimation(
                    AnimationUtils.loadAnimation(
                           s.applicationContext,
                        R.anim.slide_up_down_anim
                    )
            )
              s.showSecondaryKeypad()
              s.optionsLayout.removeAllViews()
        } else if (mode == 2) {

            s.optionsLayout.setAnimation(
                    AnimationUtils.loadAnimation(
                        s.applicationContext,
                        R.anim.slide_up_down_anim
                    )
            )
             s.panelShown=false

              s.symbolsShown =
                    false
              // The keypad mode is set first: this key builds the keyboard of that mode.
            AppSettings.keypadMode= 2
              s.onKey(
                    -2830,
                    intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
            )
              s.languagePanel.visibility =
                    View.GONE
              SimpleIME.keyboardView.visibility =
                    View.VISIBLE

              s.rootLayout.removeView(s.overlayView)

              s.optionsLayout!!.visibility = View.GONE
            // Shift and caps lock are reset only when keyboardReset is set and the onKey call
            // above left symbolsShown false.
            if (!s.symbolsShown && AppSettings.keyboardReset) {
                SimpleIME.isShifted = false

                SimpleIME.capsLock = false
                s.onKey(
                    -1,
                    intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
                )
            }

              s.editor.putInt("flg_lang_change", 2)
              // commit writes synchronously on the click thread before returning. Mode 3 uses
              // apply, which writes in the background.
              s.editor.commit()

              SimpleIME.keyboardView.setAnimation(
                    AnimationUtils.loadAnimation(
                         s.applicationContext,
                        R.anim.slide_down_up_anim
                    )
            )
              // The panel is emptied last, after its slide-out animation has been assigned.
              s.optionsLayout.removeAllViews()
        } else if (mode == 3) {
              s.optionsLayout.setAnimation(
                    AnimationUtils.loadAnimation(
                        s.applicationContext,
                        R.anim.slide_up_down_anim
                    )
            )

              s.panelShown=false

              s.symbolsShown =
                    false
              // The keypad mode is set first: this key builds the keyboard of that mode.
            AppSettings.keypadMode= 3
              s.onKey(
                    -2830,
                    intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
            )
              s.languagePanel.visibility =
                    View.GONE

              SimpleIME.keyboardView.visibility =
                    View.VISIBLE

              s.rootLayout.removeView(s.overlayView)

              s.optionsLayout!!.visibility =
                    View.GONE
            if (!s.symbolsShown && AppSettings.keyboardReset) {
                SimpleIME.isShifted = false

                SimpleIME.capsLock = false
                s.onKey(
                    -1,
                    intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
                )
            }

              s.editor.putInt("flg_lang_change", 3)
              s.editor.apply()
              SimpleIME.keyboardView.setAnimation(
                    AnimationUtils.loadAnimation(
                        s.applicationContext,
                        R.anim.slide_down_up_anim
                    )
            )
              s.optionsLayout.removeAllViews()
        } else if (mode == 4) {

              s.optionsLayout.setAnimation(
                    AnimationUtils.loadAnimation(
                        s.applicationContext,
                        R.anim.slide_up_down_anim
                    )
            )

              s.panelShown=false

              s.symbolsShown =
                    false
              // The keypad mode is set first: this key builds the keyboard of that mode.
            AppSettings.keypadMode= 4
              s.onKey(
                    -2830,
                    intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
            )
              s.languagePanel.visibility =
                    View.GONE

              SimpleIME.keyboardView.visibility =
                    View.VISIBLE

              s.rootLayout.removeView(s.overlayView)

              s.optionsLayout!!.visibility =
                    View.GONE
            if (!s.symbolsShown && AppSettings.keyboardReset) {
                SimpleIME.isShifted = false

                SimpleIME.capsLock = false
                s.onKey(
                    -1,
                    intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
                )
            }

              s.editor.putInt("flg_lang_change", 4)
              s.editor.commit()
              SimpleIME.keyboardView.setAnimation(
                    AnimationUtils.loadAnimation(
                         s.applicationContext,
                        R.anim.slide_down_up_anim
                    )
            )
              s.optionsLayout.removeAllViews()
        }
    }

}
