/*
 * Robolectric tests of two view-animation helpers. The first checks that an AnimationGroup running
 * several ViewAnimation targets tells its listener of one start and one end in all, and that its
 * started flag is set while the animations run and cleared afterwards. The second checks that an
 * AnimationListener over a toolbar wrapper shows the toolbar when the animation starts, applies
 * the requested visibility when it ends, and applies nothing once the animation has been
 * cancelled.
 */
package animation

import android.view.View
import androidx.appcompat.widget.Toolbar
import org.robolectric.RuntimeEnvironment
import android.content.Context
import android.os.Looper
import androidx.appcompat.widget.ToolbarWidgetWrapper
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnimationTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun groupReportsOneStartAndOneEndForAllTargets() {
        val events = ArrayList<String>()
        val group = AnimationGroup()
        group.listener = object : ViewPropertyAnimatorListenerAdapter() {
            override fun onAnimationStart(view: View?) { events.add("start") }
            override fun onAnimationEnd(view: View?) { events.add("end") }
        }
        for (i in 0 until 2) {
            val view = View(context)
            view.animate().alpha(0f).setDuration(100)
            group.targets.add(ViewAnimation(view))
        }
        group.start()
        assertTrue(group.started)
        // Advancing the main looper by 500 ms runs both 100 ms animations to completion, so their
        // end callbacks fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Two targets still give a single start and a single end, so the group merges its targets'
        // callbacks.
        assertEquals(listOf("start", "end"), events)
        assertFalse(group.started)
    }

    @Test
    fun toolbarListenerShowsThenAppliesVisibilityUnlessCancelled() {
        val toolbar = Toolbar(context)
        toolbar.visibility = View.GONE
        val listener = AnimationListener(ToolbarWidgetWrapper(toolbar, false), View.INVISIBLE)
        listener.onAnimationStart(toolbar)
        assertEquals(View.VISIBLE, toolbar.visibility)
        listener.onAnimationEnd(toolbar)
        assertEquals(View.INVISIBLE, toolbar.visibility)

        toolbar.visibility = View.VISIBLE
        val cancelled = AnimationListener(ToolbarWidgetWrapper(toolbar, false), View.GONE)
        cancelled.onAnimationCancel(toolbar)
        // The cancel beforehand keeps this end from applying GONE, so the toolbar stays VISIBLE.
        cancelled.onAnimationEnd(toolbar)
        assertEquals(View.VISIBLE, toolbar.visibility)
    }
}
