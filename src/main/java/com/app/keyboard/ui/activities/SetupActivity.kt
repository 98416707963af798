/*
 * Walks the user through enabling this app's input method in system settings and then making it
 * the default, using two cards whose enabled state marks the current step. onCreate checks the
 * layout, reads both settings, sets the cards, fills the stored template set when the in-memory
 * list is empty, and gives each card a SetupClickListener. onWindowFocusChanged reads both
 * settings again on every focus change, so coming back from a system screen moves the highlight to
 * the next card or, once both steps are done, opens MainActivity and finishes. The
 * SettingsWatchTask in task is cancelled in onDestroy and once the keyboard is enabled, and
 * replaced in onResume when cancel returns false.
 */
package com.app.keyboard.ui.activities

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager

import androidx.cardview.widget.CardView
import androidx.fragment.app.BackCallback

import com.app.keyboard.MainActivity
import com.app.keyboard.R
import com.app.keyboard.services.SimpleIME
import androidx.viewbinding.ViewBindings

import androidx.appcompat.app.AppCompatActivity
import app.ime.AppSettings
import app.keyboard.actions.SetupClickListener
import app.input.SettingsWatchTask

import java.util.HashSet

class SetupActivity : AppCompatActivity() {

    /**
     * True when the system default input method is this app's SimpleIME; computed in onCreate and
     * again on every focus change.
     */
    var defaultImeSelected = false
    var keyboardEnabled = false
    /**
     * Set before MainActivity is started, so repeated focus changes while the activity finishes
     * start it only once.
     */
    var launchedMain = false
    var enableCard: CardView? = null
    var selectCard: CardView? = null
    var prefs: SharedPreferences? = null
    var task: SettingsWatchTask? = null
    /**
     * Searches the string form of the whole enabled input method list for the package name, so any
     * enabled input method from this package makes this true.
     */
    fun isKeyboardEnabled() =
        (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .enabledInputMethodList.toString()
            .contains(applicationContext.packageName)

    val backCallback = BackCallback(this, 3)

    companion object {
        private const val enableAction = 0
        private const val selectAction = 1
    }

    @Suppress("DEPRECATION")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = this.layoutInflater.inflate(R.layout.activity_setup, null, false)
        // The layout must contain each of these views; a missing one is reported by its resource name
        for (id in intArrayOf(
            2131361885, 2131361924, R.id.enableCard, 2131361951, 2131361953, 2131361952,
            R.id.selectCard, 2131361975, 2131361977, 2131361976, 2131362214
        )) {
            val child: View? = ViewBindings.findChildViewById(view, id)
            if (child == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            }
        }
        this.setContentView(view)

        this.getOnBackPressedDispatcher().addCallback(this, this.backCallback)
        // Keeps the preferences for the template step below; task is created only when none exists
        // yet and gets this activity as its context.
        getSharedPreferences(AppSettings.preferencesName, MODE_PRIVATE).also {
            this.prefs = it
            it.edit()
            if (this.task == null) {
                this.task = SettingsWatchTask(this)
            }
        }

        enableCard = findViewById<View>(R.id.enableCard) as CardView
        selectCard = findViewById<View>(R.id.selectCard) as CardView

        keyboardEnabled = isKeyboardEnabled()

        // Parses the DEFAULT_INPUT_METHOD setting into a component and compares it with
        // SimpleIME's; a stored value that does not parse gives null, and the flag stays false.
        defaultImeSelected = ComponentName(applicationContext, SimpleIME::class.java) ==
            ComponentName.unflattenFromString(
                Settings.Secure.getString(
                    applicationContext.contentResolver,
                    Settings.Secure.DEFAULT_INPUT_METHOD
                )
            )

        enableCard!!.isEnabled = !keyboardEnabled

        // Worked case: enabled=false and default=false leaves only the enable card clickable;
        // enabled=true disables both cards here, and onWindowFocusChanged then picks the next
        // card.
        if (!keyboardEnabled) selectCard!!.isEnabled = defaultImeSelected
        else selectCard!!.isEnabled = false

        // Runs only when the in-memory list is empty: loadTemplates fills it, and copying it into
        // a HashSet under "templates" drops duplicates and order. Any failure is swallowed, so
        // setup still shows without templates.
        if (AppSettings.templates!!.size <= 0) {
            try {
                AppSettings.loadTemplates(this)
                val editor = prefs!!.edit()
                val set = HashSet<String>()
                set.addAll(AppSettings.templates!!)
                editor.putStringSet("templates", set)
                editor.apply()
            } catch (ignore: Exception) { }
        }

        // Both cards share one listener type and differ only by the action value, 0 for enable and
        // 1 for select.
        enableCard!!.setOnClickListener(SetupClickListener(this, enableAction))

        selectCard!!.setOnClickListener(SetupClickListener(this, selectAction))
    }

    /**
     * Cancelling may throw; the error is ignored so super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            val task = this.task
            if (task != null) {
                task.cancel()
            }
        } catch (ignore: Exception) { }
        System.gc()
        super.onDestroy()
    }

    override fun onResume() {
        val task = this.task
        // If cancel returns false, the old task is dropped and a new one is bound to the
        // application context rather than the activity.
        if (task != null && !task.cancel()) {
            this.task = SettingsWatchTask(this.applicationContext)
        }
        super.onResume()
    }

    override fun onStop() {
        try {
            // The notification is cancelled unless the keyboard is enabled but not yet the
            // default, which is the only case where setup is still half done.
            if (!keyboardEnabled || defaultImeSelected) {
                (this.applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager).also {
                    it.cancel(1193131)
                }
            }
            super.onStop()
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    @Suppress("DEPRECATION")
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        keyboardEnabled = isKeyboardEnabled()
        // Once the keyboard is enabled, the watch task is cancelled; a failing cancel is only
        // logged.
        if (keyboardEnabled) {
            try {
                task?.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val slideUp = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)
        defaultImeSelected = ComponentName(applicationContext, SimpleIME::class.java) ==
            ComponentName.unflattenFromString(
                Settings.Secure.getString(
                    applicationContext.contentResolver,
                    Settings.Secure.DEFAULT_INPUT_METHOD
                )
            )
        // Three states: not enabled animates the enable card; enabled but not default turns the
        // enable card off and animates the select card; enabled and default leaves setup for
        // MainActivity.
        if (!keyboardEnabled) {
            enableCard!!.isEnabled = !keyboardEnabled
            enableCard!!.startAnimation(slideUp)
        } else if (!defaultImeSelected) {
            enableCard!!.isEnabled = false
            enableCard!!.clearAnimation()
            selectCard!!.isEnabled = !defaultImeSelected
            selectCard!!.startAnimation(slideUp)
        } else {
            Log.e("working", "onCreateView: ")

            if (!launchedMain) {
                launchedMain = true
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }
}
