package animation

import android.view.View
import androidx.appcompat.widget.Toolbar
import org.robolectric.RuntimeEnvironment
import O.M_2
import android.content.Context
import android.os.Looper
import l.W0_2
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
        group.listener = object : s5.b_2() {
            override fun c() { events.add("start") }
            override fun a() { events.add("end") }
        }
        for (i in 0 until 2) {
            val view = View(context)
            view.animate().alpha(0f).setDuration(100)
            group.targets.add(M_2(view))
        }
        group.start()
        assertTrue(group.started)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf("start", "end"), events)
        assertFalse(group.started)
    }

    @Test
    fun toolbarListenerShowsThenAppliesVisibilityUnlessCancelled() {
        val toolbar = Toolbar(context)
        toolbar.visibility = View.GONE
        val listener = AnimationListener(W0_2(toolbar), View.INVISIBLE)
        listener.c()
        assertEquals(View.VISIBLE, toolbar.visibility)
        listener.a()
        assertEquals(View.INVISIBLE, toolbar.visibility)

        toolbar.visibility = View.VISIBLE
        val cancelled = AnimationListener(W0_2(toolbar), View.GONE)
        cancelled.d()
        cancelled.a()
        assertEquals(View.VISIBLE, toolbar.visibility)
    }
}
