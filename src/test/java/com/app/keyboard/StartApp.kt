package com.app.keyboard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`mvn -B -q test -Dtest=StartApp`): starts the app in Robolectric as
 * a device's launcher does, saves what the window shows and prints the activity now showing, then
 * starts the keyboard on a text field of that screen and saves the screen with it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val activity = launch()
        println("showing: " + activity.javaClass.name + " (screen: " + screen(activity, "start") + ")")
        // a text field of the app takes focus, and the system starts the keyboard on it
        val ime = KeyboardHost.start(activity)
        println("keyboard: " + ime.javaClass.name + " (screen: " + screen(activity, "keyboard") + ")")
    }

    companion object {
        /**
         * Starts the packaged manifest's ACTION_MAIN/CATEGORY_LAUNCHER activity, runs the main looper
         * through its delays and, while the activity in front finishes itself, starts the one it opened.
         */
        fun launch(): Activity {
            val app = RuntimeEnvironment.getApplication()
            val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            var intent: Intent? = main.setClassName(app, app.packageManager.queryIntentActivities(main, 0).single().activityInfo.name)
            var activity: Activity? = null
            while (intent != null && (activity == null || activity.isFinishing)) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, intent).setup().get()
                shadowOf(Looper.getMainLooper()).runToEndOfTasks()
                intent = shadowOf(activity).nextStartedActivity
            }
            return activity!!
        }

        /** Draws the activity's window into target/screens/NAME.png. */
        fun screen(activity: Activity, name: String): File {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            view.draw(Canvas(bitmap))
            val file = File("target/screens/$name.png")
            file.parentFile!!.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file
        }
    }
}
