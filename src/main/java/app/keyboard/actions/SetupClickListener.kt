/*
 * Handles the keyboard setup screen's clicks. Action 0 opens the system input method settings and
 * starts a repeating SettingsWatchTask on a fresh timer. Any other action opens the input method
 * picker.
 */
package app.keyboard.actions

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.input.SettingsWatchTask
import app.ime.AppSettings
import com.app.keyboard.ui.activities.SetupActivity
import java.util.Timer

class SetupClickListener(activity: SetupActivity, action: Int) : View.OnClickListener {
    val action: Int
    val activity: SetupActivity

    init{
        this.action = action
        this.activity = activity
    }

    override fun onClick(v: View?) {
        when(this.action) {
            0 -> {
                // Request code 7 is what SetupActivity receives back in onActivityResult.
                this.activity.startActivityForResult(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 7)

                // Cancel the shared timer, ending its thread, and replace it before scheduling the
                // watch task
                AppSettings.timerCount?.cancel()
                AppSettings.timerCount = Timer()

                activity.task?.cancel()

                // A TimerTask can be scheduled only once, so a new instance is needed;
                // rescheduling the cancelled one would throw IllegalStateException.
                activity.task = SettingsWatchTask(activity)
                // The task first runs after 500 ms, then every 500 ms on the timer's own
                // background thread.
                AppSettings.timerCount!!.scheduleAtFixedRate(activity.task, 500, 500)
            }
            else -> {
                (this.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
            }

        }

    }
}
