/*
 * Checks that the state-list animator from ElevationAnimations gives an enabled app bar the
 * requested elevation of 8 and a disabled one 0. jumpToCurrentState skips the animation, so the
 * elevation can be read at once.
 */
package app.appbar

import android.content.Context
import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.google.android.material.appbar.AppBarLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ElevationAnimationsTest {
    @Test
    fun enabledBarIsRaisedAndDisabledBarIsFlat() {
        // AppBarLayout is a Material view and needs a MaterialComponents theme on its context.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val bar = AppBarLayout(context)
        ElevationAnimations.applyStateListAnimator(bar, 8f)
        // Passes the bar's current enabled state to the animator before it jumps; setting
        // isEnabled later refreshes the state by itself.
        bar.refreshDrawableState()
        bar.stateListAnimator.jumpToCurrentState()
        assertEquals(8f, bar.elevation, 0f)
        bar.isEnabled = false
        bar.stateListAnimator.jumpToCurrentState()
        assertEquals(0f, bar.elevation, 0f)
    }
}
