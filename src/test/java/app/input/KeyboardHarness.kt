package app.input

import android.app.Activity
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.FrameLayout
import com.app.keyboard.services.SimpleIME
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask

/** The keyboard as a focused text field gets it: the service, its input view docked under an
 *  activity's EditText, and input started on that field's connection. */
class KeyboardHarness {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val edit = EditText(activity)
    val ime: SimpleIME

    init {
        // The suggestion tasks run their background part at once, so a test reads their result
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        activity.addContentView(edit, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        edit.requestFocus()
        ime = Robolectric.buildService(SimpleIME::class.java).create().get()
        val root = ime.onCreateInputView()
        activity.addContentView(root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        val info = EditorInfo()
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(edit.onCreateInputConnection(info), info)
        ime.onStartInputView(info, false)
        idle()
    }

    /** One key at a time, each key's suggestion lookup finished before the next, as a person types. */
    fun type(text: String) {
        for (c in text) {
            ime.onKey(c.code, null)
            idle()
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
