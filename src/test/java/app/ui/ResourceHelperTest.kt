/*
 * Exercises several unrelated roles of ResourceHelper, each reached through its own constructor:
 * an ad gate, AppCompat tint and tiled-drawable helpers, client settings holding a scope set, a
 * messaging request builder and a swipe-word matcher. Each test builds its own helper on the
 * Robolectric application context. One static flag, set to true by the ad-gate test, is put back
 * to false after every test.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.ResourceManagerInternal
import app.ads.AdClosedListener
import clipboard.ScoredWord
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.IOException
import java.util.concurrent.ExecutionException

@RunWith(RobolectricTestRunner::class)
class ResourceHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test, because the flag is static and the ad-gate test leaves it true.
     */
    @After
    fun adsOff() {
        c3.e_2.y = false
    }

    @Test
    fun adGateRunsTheActionWhetherAdsAreOffOrFindNoFill() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var runs = 0
        val action = AdClosedListener { runs++ }
        // In this first call the action runs synchronously, before any looper idle, so runs is
        // already 1.
        ResourceHelper(4).showAd(activity, activity, "unit", action)
        assertEquals(1, runs)

        c3.e_2.y = true
        ResourceHelper(4).showAd(activity, activity, "unit", action)
        // With the flag true, a loading dialog shows first and the action waits. Idling the main
        // looper ends the load, closes the dialog and runs the action once more, taking runs to 2.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        assertEquals(1, runs)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(loading.isShowing)
        assertEquals(2, runs)
    }

    @Test
    fun tintTablesMapAppCompatDrawablesToTheirColours() {
        val helper = ResourceHelper()
        // abc_edit_text_material -> abc_tint_edittext, abc_tab_indicator_material -> abc_tint_default
        assertEquals(AppCompatResources.getColorStateList(context, 2131099670).defaultColor, helper.getColorStateList(context, 2131230781)!!.defaultColor)
        assertEquals(AppCompatResources.getColorStateList(context, 2131099669).defaultColor, helper.getColorStateList(context, 2131230828)!!.defaultColor)
        // An id outside the tint tables gives null rather than a colour list.
        assertNull(helper.getColorStateList(context, 1))
        assertEquals(0xFFFF0000.toInt(), ResourceHelper.createColorStateList(context, 0xFFFF0000.toInt()).defaultColor)

        val drawable = ColorDrawable(0)
        ResourceHelper.tintDrawable(drawable, 0xFF00FF00.toInt())
        assertTrue(drawable.colorFilter is PorterDuffColorFilter)

        // createTiledLayer returns a layer list with background, secondary-progress and progress
        // layers. The progress bitmap repeats horizontally, and the background bitmap is as wide
        // as the given dimension in pixels.
        val stars = ResourceHelper.createTiledLayer(ResourceManagerInternal.get(), context, android.R.dimen.app_icon_size)
        val size = context.resources.getDimensionPixelSize(android.R.dimen.app_icon_size)
        val progress = stars.findDrawableByLayerId(android.R.id.progress) as BitmapDrawable
        assertEquals(Shader.TileMode.REPEAT, progress.tileModeX)
        assertEquals(size, (stars.findDrawableByLayerId(android.R.id.background) as BitmapDrawable).bitmap.width)
        assertNotNull(stars.findDrawableByLayerId(android.R.id.secondaryProgress))
    }

    @Test
    fun clientSettingsSeeTheCallersSetButKeepTheirCopy() {
        // Adding to the caller's set after construction shows that context holds that same set,
        // while source keeps the copy taken at construction.
        val scopes = mutableSetOf<Any?>("email")
        val helper = ResourceHelper(scopes, "account", "app")
        scopes.add("profile")
        assertEquals(setOf("email", "profile"), helper.context)
        assertEquals(setOf("email"), helper.source)
        assertTrue(ResourceHelper(context, "reports").value.toString().startsWith("com.app.keyboard-"))
    }

    @Test
    fun messagingRequestIsFilledButFailsWithoutPlayServices() {
        // The bundle is filled synchronously by sendBundle, while the returned task fails because
        // the test environment has no messaging service.
        val app = a4.g_2(context, "[DEFAULT]", a4.g_2.Options("1:123:android:abc"))
        val store = s4.g_2(context.getSharedPreferences("heartbeat", Context.MODE_PRIVATE))
        val heartBeats = s4.c_2 { store }
        val helper = ResourceHelper(app, B4.x_2(context), { D4.b_2() }, { heartBeats }, v4.c_2())
        val bundle = Bundle()
        val task = helper.sendBundle("4711", "*", bundle)
        assertEquals("4711", bundle.getString("subtype"))
        assertEquals("1:123:android:abc", bundle.getString("gmp_app_id"))
        assertEquals(27, bundle.getString("firebase-app-name-hash")!!.length)
        assertEquals("fcm-24.0.3", bundle.getString("cliv"))
        assertNotNull(bundle.getString("appid"))
        assertNull(bundle.getString("Goog-Firebase-Installations-Auth"))
        assertEquals("2", bundle.getString("Firebase-Client-Log-Type"))
        // The task's failure arrives wrapped in ExecutionException, and its cause carries the
        // message checked below.
        val failure = try { c3.e_2.b(task); null } catch (e: ExecutionException) { e.cause }
        assertTrue(failure is IOException && failure.message == "MISSING_INSTANCEID_SERVICE")
        // The heart beat goes out once a day.
        val again = Bundle()
        helper.sendBundle("4711", "*", again)
        assertNull(again.getString("Firebase-Client-Log-Type"))
    }

    @Test
    fun swipeMatcherPrefersTheLastCompleteWordElseTheFirstCandidate() {
        // The swiped letters "hat" form a complete word in the list, so value becomes "hat" even
        // though the only candidate is "ha".
        val helper = ResourceHelper(7)
        helper.context = ArrayList<String>()
        helper.target = "hat".toCharArray()
        helper.listener = arrayListOf("hat", "hot")
        helper.resolveNames(arrayListOf(ScoredWord("ha", 1)))
        assertEquals("hat", helper.value)

        helper.context = ArrayList<String>()
        helper.target = "hxyt".toCharArray()
        // No listed word matches "hxyt", so value falls back to the first candidate, and context
        // collects both candidates in order.
        helper.resolveNames(arrayListOf(ScoredWord("hx", 1), ScoredWord("hy", 2)))
        assertEquals("hx", helper.value)
        assertEquals(listOf("hx", "hy"), helper.context)
    }
}
