package app.keyboard.background

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ime.AppSettings
import com.app.keyboard.KeyboardHost
import com.app.keyboard.MainActivity
import com.app.keyboard.keyboard
import com.app.keyboard.services.SimpleIME
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the tab tests share: the home screen, its tabs, the saved settings and the keyboard. */
object Tabs {
    val context: Context get() = RuntimeEnvironment.getApplication()

    fun prefs(): SharedPreferences = context.getSharedPreferences(AppSettings.preferencesName, 0)

    fun keyboardPrefs(): SharedPreferences = context.getSharedPreferences("Keyboard_Pref_", 0)

    /** Runs the main looper until [done] holds; background loads hand their result to it. */
    fun idleUntil(done: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        throw AssertionError("timed out")
    }

    /** The home screen with the bottom tab [tabId] tapped, and the fragment that tab shows. */
    fun <T : Fragment> openTab(tabId: Int): Pair<MainActivity, T> {
        // The keyboard is enabled and chosen, so home does not send the user to setup.
        keyboard(enabled = true, default = true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(tabId).performClick()
        idleUntil()
        @Suppress("UNCHECKED_CAST")
        return activity to activity.supportFragmentManager.findFragmentById(com.app.keyboard.R.id.fragment_container) as T
    }

    /** The page of a tab screen's pager at [position], once the pager shows it. */
    inline fun <reified T : Fragment> page(tabs: Fragment, position: Int): T {
        (tabs.requireView().findViewById<View>(if (tabs is TabsFragment) com.app.keyboard.R.id.view_pager else com.app.keyboard.R.id.settings_view_pager)
                as androidx.viewpager.widget.ViewPager).currentItem = position
        idleUntil()
        return tabs.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** The row at [position] of a list, laid out tall enough to hold every row. */
    fun cell(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 320, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The keyboard as the system starts it for a text field; its input view reads the settings. */
    fun startKeyboard(): SimpleIME = KeyboardHost.start(Robolectric.buildActivity(Activity::class.java).setup().get())
}
