/*
 * Carries one integer code into DiyKeyboardActivity and performs that code's step when run. Codes
 * 0, 2, 4, 6, 8, 10, 11 and 14 reapply the keyboard style and clear backgrounds. Codes 1, 3, 5, 9,
 * 12, 13 and any unlisted code dismiss the progress dialog, sometimes with a toast. Code 7 does
 * both dismissal and a toast. Codes 0 to 3 also store the orientation in landscapeMode, which
 * codes 8 and 11 read back.
 */
package app.keyboard.actions

import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.app.keyboard.R
import com.app.keyboard.ui.activities.DiyKeyboardActivity
import com.app.keyboard.views.CustomTextView

/**
 * Both fields are fixed at construction, so each instance always performs the same code's work
 * every time it runs.
 */
class DiyKeyboardAction(activity: DiyKeyboardActivity, action: Int) : Runnable {
    val action: Int
    val activity: DiyKeyboardActivity

    init {
        this.action = action
        this.activity = activity
    }

    override fun run() {

        when (this.action) {
            // Codes 0, 2, 4 and 6 reapply the theme and then clear backgrounds. Codes 0 and 2 also
            // record the orientation in landscapeMode as false or true.
            0 -> {
                activity.applyKeyboardStyle()
                this.activity.removeBackgrounds()
                this.activity.clearBackgrounds()
                activity.landscapeMode = false
            }
            // Codes 1 and 3 pair dialog dismissal with recording the orientation, while 5 and 13
            // only dismiss the dialog.
            1 -> {
                activity.dismissProgressDialog()
                activity.landscapeMode = false
            }
            2 -> {
                activity.applyKeyboardStyle()
                this.activity.removeBackgrounds()
                this.activity.clearBackgrounds()
                activity.landscapeMode = true
            }
            3 -> {
                activity.dismissProgressDialog()
                activity.landscapeMode = true
            }
            4 -> {
                activity.applyKeyboardStyle()
                this.activity.removeBackgrounds()
                this.activity.clearBackgrounds()
            }
            5 -> activity.dismissProgressDialog()
            6 -> {
                activity.applyKeyboardStyle()
                this.activity.removeBackgrounds()
                this.activity.clearBackgrounds()
            }
            7 -> {
                activity.dismissProgressDialog()
                // The layout is inflated with a null parent, so it is built standalone and then
                // handed to the Toast as its view.
                val inflater = activity.layoutInflater
                val layout: View = inflater.inflate(R.layout.toast_layout, null)
                val text = layout.findViewById<View>(R.id.text) as CustomTextView
                text.text =activity.getString(R.string.text_color_set_successfully)
                val toast = Toast(activity.applicationContext)
                toast.duration = Toast.LENGTH_LONG
                // The toast sits at the bottom of the screen, raised 150 pixels by the y offset.
                toast.setGravity(Gravity.BOTTOM, 0, 150)
                toast.view = layout
                toast.show()
            }
            8 -> {
                // Codes 8 and 11 first apply the stored landscapeMode value, so the theme that
                // follows is applied after the mode switch.
                this.activity.setLandscapeMode(activity.landscapeMode)
                activity.applyKeyboardStyle()
                this.activity.removeBackgrounds()
                this.activity.clearBackgrounds()
            }
            9 -> {
                activity.dismissProgressDialog()
                Toast.makeText(
                    activity,
                    activity.getString(R.string.error_occurred_while_selecting_the_photo),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            // Codes 10 and 14 clear backgrounds before applying the style, the reverse of the
            // other style codes, so the style is the last thing applied.
            10 -> {
                this.activity.removeBackgrounds()
                this.activity.clearBackgrounds()
                activity.applyKeyboardStyle()
            }
            11 -> {
                this.activity.setLandscapeMode(activity.landscapeMode)
                activity.applyKeyboardStyle()
                this.activity.removeBackgrounds()
                this.activity.clearBackgrounds()
            }
            12 -> {
                activity.dismissProgressDialog()
                Toast.makeText(
                    activity,
                    "Background Color Set Successfully",
                    Toast.LENGTH_SHORT
                ).show()
            }
            13 -> activity.dismissProgressDialog()
            14 -> {
                this.activity.removeBackgrounds()
                this.activity.clearBackgrounds()
                activity.applyKeyboardStyle()
            }
            else -> {
                activity.dismissProgressDialog()
                Toast.makeText(
                    activity,
                    "Photo Background Set Successfully",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
