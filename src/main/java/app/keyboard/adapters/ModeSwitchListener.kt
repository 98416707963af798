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
            s.modePanel.setAnimation(
                   AnimationUtils.loadAnimation(
                        s.applicationContext,
                        R.anim.slide_up_down_anim
                    )
            )
              s.showDefaultKeypad()
              s.modePanel.removeAllViews()
        } else if (mode == 1) {

            s.modePanel.setAnimation(
                    AnimationUtils.loadAnimation(
                           s.applicationContext,
                        R.anim.slide_up_down_anim
                    )
            )
              s.showSecondaryKeypad()
              s.modePanel.removeAllViews()
        } else if (mode == 2) {

            s.modePanel.setAnimation(
                    AnimationUtils.loadAnimation(
                        s.applicationContext,
                        R.anim.slide_up_down_anim
                    )
            )
             s.panelShown=false

              s.symbolsShown =
                    false
              // This key is sent before keypadMode is changed below, so it is handled under the
              // previous mode.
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
            AppSettings.keypadMode= 2
            // Shift and caps lock are reset only when keyboardReset is set and the onKey call
            // above left symbolsShown false.
            if (!s.symbolsShown && AppSettings.keyboardReset) {
                s.shifted = false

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
              s.modePanel.removeAllViews()
        } else if (mode == 3) {
              s.modePanel.setAnimation(
                    AnimationUtils.loadAnimation(
                        s.applicationContext,
                        R.anim.slide_up_down_anim
                    )
            )

              s.panelShown=false

              s.symbolsShown =
                    false
              // This key is sent before keypadMode becomes 3, so it is handled under the previous
              // mode.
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
            AppSettings.keypadMode= 3
            if (!s.symbolsShown && AppSettings.keyboardReset) {
                s.shifted = false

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
              s.modePanel.removeAllViews()
        } else if (mode == 4) {

              s.modePanel.setAnimation(
                    AnimationUtils.loadAnimation(
                        s.applicationContext,
                        R.anim.slide_up_down_anim
                    )
            )

              s.panelShown=false

              s.symbolsShown =
                    false
              // This key is sent before keypadMode becomes 4, so it is handled under the previous
              // mode.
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
            AppSettings.keypadMode= 4
            if (!s.symbolsShown && AppSettings.keyboardReset) {
                s.shifted = false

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
              s.modePanel.removeAllViews()
        }
    }

}
