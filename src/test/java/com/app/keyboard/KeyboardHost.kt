package com.app.keyboard

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.inputmethodservice.Keyboard
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.FrameLayout
import com.app.keyboard.services.SimpleIME
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starts the keyboard the way the system does when a text field takes focus: the service is
 * created, its input view made and docked at the bottom of the activity's window (the IME's own
 * window needs the system's window manager), and input started on the field's connection.
 */
object KeyboardHost {

    fun start(activity: Activity, edit: EditText = EditText(activity)): SimpleIME {
        if (edit.parent == null) {
            activity.addContentView(edit, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        edit.requestFocus()
        val ime = Robolectric.buildService(SimpleIME::class.java).create().get()
        val inputView = ime.onCreateInputView()
        activity.addContentView(inputView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        startInput(ime, edit)
        return ime
    }

    /** The field's connection handed to the keyboard, as when the field takes focus. */
    fun startInput(ime: SimpleIME, edit: EditText) {
        val info = EditorInfo()
        val connection = edit.onCreateInputConnection(info)
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(connection, info)
        ime.onStartInputView(info, false)
        shadowOf(Looper.getMainLooper()).idle()
        draw(ime.keyboardRootView)
    }

    /** What the screen shows of the view (the key view learns its keys when it draws). */
    fun draw(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    fun key(code: Int): Keyboard.Key = SimpleIME.keyboardView.keyboard.keys.first { it.codes[0] == code }

    /** A finger down and up on the key's centre. */
    fun tap(code: Int) = touch(listOf(key(code)), 50)

    /** A finger down on the first key, through the others, up on the last. */
    fun touch(keys: List<Keyboard.Key>, holdMs: Long = 0, view: View = SimpleIME.keyboardView) {
        val points = keys.map { (view.paddingLeft + it.x + it.width / 2f) to (view.paddingTop + it.y + it.height / 2f) }
        val start = SystemClock.uptimeMillis()
        var time = start
        fun send(action: Int, x: Float, y: Float) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, time, action, x, y, 0))
            time += 40
            shadowOf(Looper.getMainLooper()).idle()
        }
        send(MotionEvent.ACTION_DOWN, points[0].first, points[0].second)
        for (i in 1 until points.size) {
            for (step in 1..8) {
                val f = step / 8f
                send(MotionEvent.ACTION_MOVE, points[i - 1].first + (points[i].first - points[i - 1].first) * f,
                    points[i - 1].second + (points[i].second - points[i - 1].second) * f)
            }
        }
        if (holdMs > 0) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(holdMs))
        send(MotionEvent.ACTION_UP, points.last().first, points.last().second)
    }
}
