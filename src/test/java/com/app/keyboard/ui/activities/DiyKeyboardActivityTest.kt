/*
 * Tests the keyboard designer DiyKeyboardActivity in Robolectric by touching its strips, buttons
 * and dialogs. It checks the preview, the preferences the screen writes, its files and toasts, and
 * in two tests the SimpleIME keyboard that later reads those settings. The screen does much of its
 * work in delayed main looper posts, so each step is followed by settle, which moves the looper
 * clock on by a fixed time. Work that needs real time is waited for with waitFor, which also
 * sleeps. Every test starts from the AppSettings values set in start and builds the screen itself.
 */
package com.app.keyboard.ui.activities

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import app.dictionary.OperationListDialog
import app.ime.AppSettings
import com.app.keyboard.KeyboardHost
import com.app.keyboard.MainActivity
import com.app.keyboard.keyboard
import com.app.keyboard.R
import com.app.keyboard.services.SimpleIME
import com.app.keyboard.views.HorizontalListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiyKeyboardActivityTest {
    private lateinit var diy: DiyKeyboardActivity
    /**
     * Looks the preferences up on each use, through whichever designer the test last built.
     */
    private val prefs get() = diy.getSharedPreferences(AppSettings.preferencesName, Context.MODE_PRIVATE)

    @Before
    fun start() {
        // the app loads its settings at start (MainActivity / the keyboard); these tests begin from defaults
        AppSettings.textColorCode = Color.WHITE
        AppSettings.keyboardAlpha = 255
        AppSettings.selectedFontIndex = 0
        AppSettings.isPortraitBgColorChange = false
        AppSettings.isLandscapeBgColorChange = false
        // The static fields keep values from earlier tests in the process, so they are reset
        // before AppSettings is set up again.
        AppSettings.initialize(RuntimeEnvironment.getApplication())
    }

    /**
     * The NotificationFlg false extra is the default intent; opensFromHome uses the intent
     * MainActivity started instead.
     */
    private fun open(intent: Intent = Intent().putExtra("NotificationFlg", false)): DiyKeyboardActivity {
        diy = Robolectric.buildActivity(DiyKeyboardActivity::class.java, intent).setup().get()
        // Three seconds of looper time lets the opening delays finish, the same wait after which
        // opensFromHome sees the wait dialog gone.
        settle(3000)
        return diy
    }

    /** Moves the main looper's clock on, running the screen's delayed steps. */
    private fun settle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A finger tap on item [position] of a strip, then past the double-tap wait. */
    private fun tap(list: HorizontalListView, position: Int) {
        // Runs pending posts first, so the strip has laid out the child at that position.
        settle(0)
        val item = list.getChildAt(position)
        val x = item.left + item.width / 2f
        val y = list.height / 2f
        // Down and up 50 ms apart at the item's centre, both built from the same start time, make
        // a tap rather than a long press.
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        settle(400)
    }

    /** The background task runs on a pool thread: lets it and its posted result finish. */
    private fun waitFor(done: () -> Boolean) {
        // At most 100 rounds of 20 ms looper time and a 20 ms sleep, about four seconds; it
        // returns without failing if done never holds, which leaves the assertions after it to
        // fail.
        for (i in 0 until 100) {
            settle(20)
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * False when no dialog has been shown yet, as the latest dialog is then null.
     */
    private fun waitDialogShowing(): Boolean = (ShadowDialog.getLatestDialog() as Dialog?)?.isShowing == true

    @Test
    fun opensFromHomeWithPreviewAndStrips() {
        keyboard(enabled = true, default = true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.diyTab).performClick()
        settle(100)
        // The diy tab starts the designer through an intent that the test reads back from the
        // shadow, rather than building the designer directly.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(DiyKeyboardActivity::class.java.name, started.component!!.className)

        diy = Robolectric.buildActivity(DiyKeyboardActivity::class.java, started).setup().get()
        // "Please Wait..." until the delayed steps have styled the preview
        assertTrue(waitDialogShowing())
        settle(3000)
        assertFalse(waitDialogShowing())
        // Once settled, the strips hold 37 colour items and 33 fonts, and a colour item has been
        // laid out with a width.
        assertEquals(37, diy.backgroundColorList.adapter!!.count)
        assertEquals(33, diy.fontList.adapter!!.count)
        assertTrue(diy.backgroundColorList.getChildAt(3).width > 0)
        // Opening the designer writes these key images to the preferences.
        assertEquals(R.drawable.emoji_img_4, prefs.getInt("key_bg", 0))
        assertEquals(R.drawable.number, prefs.getInt("key_space", 0))
        assertTrue(diy.undoToolButton.background is BitmapDrawable)
    }

    @Test
    fun paletteBackgroundColourShowsInPreviewAndIsSaved() {
        open()
        // Position 3 is a palette colour, unlike position 0, which opens the picker in
        // customBackgroundColourComesFromThePicker.
        tap(diy.backgroundColorList, 3)
        settle(1500)
        // colorPalette is indexed like the strip, so item 3 maps to colorPalette[3].
        val colour = diy.colorPalette[3]
        assertEquals(colour, (diy.keyboardPreview!!.background as ColorDrawable).color)
        assertEquals(3, prefs.getInt("backgroundColorsetid", 0))
        assertEquals(colour, prefs.getInt("defaultBgColor", 0))
        assertTrue(prefs.getBoolean("ispotraitbgcolorchange", false))
        // Picking a colour turns the photo background flag off and the portrait colour flag on.
        assertFalse(prefs.getBoolean("isBgOn", true))
        assertEquals("Background Color Set Successfully", ShadowToast.getTextOfLatestToast())

        // the toggle puts the blank background back (KeyboardTask mode 1)
        diy.toggleButton.performClick()
        // The toggle's work runs behind the wait dialog, so the test waits for the dialog to close
        // before checking the reset flag and the written image.
        waitFor { !waitDialogShowing() }
        assertFalse(prefs.getBoolean("ispotraitbgcolorchange", true))
        assertTrue(File(diy.filesDir, "keyboard_image.png").exists())
    }

    @Test
    fun customBackgroundColourComesFromThePicker() {
        open()
        tap(diy.backgroundColorList, 0)
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // The picker's text box is found by searching its window's views, because the test has no
        // id for it.
        val hexBox = firstEditText(picker.window!!.decorView as ViewGroup)
        hexBox.setText("#FF00897B")
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The first settle runs what the OK click posted, and the second runs the preview's
        // delayed steps.
        settle(0)
        settle(1500)
        val colour = 0xFF00897B.toInt()
        assertEquals(colour, (diy.keyboardPreview!!.background as ColorDrawable).color)
        assertEquals(colour, prefs.getInt("defaultBgColor", 0))
        // A picked custom colour sets the landscape flag, not the portrait one that a palette item
        // sets.
        assertTrue(prefs.getBoolean("islandscapebgcolorchange", false))
        assertEquals("Background Color Set Successfully", ShadowToast.getTextOfLatestToast())
    }

    private fun firstEditText(group: ViewGroup): EditText {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is EditText) return child
            // The return inside the lambda leaves firstEditText with the match; a subtree with no
            // EditText throws, and runCatching drops that so the search goes on to the next child.
            if (child is ViewGroup) runCatching { return firstEditText(child) }
        }
        // Reached only when no child at any depth is an EditText.
        throw NoSuchElementException("no EditText")
    }

    @Test
    fun aTapOutsideThePhotoDialogClosesIt() {
        open()
        // The photo button opens an OperationListDialog after a delay, and while it shows, the
        // reset button does not take clicks.
        diy.binding.ivToggleOnOff.performClick()
        settle(1000)
        val dialog = ShadowDialog.getLatestDialog() as OperationListDialog
        assertFalse(diy.resetButton.isClickable)
        // A click on the dialog's root layout, outside its list, closes it and makes the button
        // clickable again.
        dialog.rootLayout.performClick()
        settle(600)
        assertFalse(dialog.isShowing)
        assertTrue(diy.resetButton.isClickable)
    }

    @Test
    fun aLibraryPhotoWithNoFileInTheMediaStoreLeavesTheDesignerOpen() {
        open()
        diy.binding.ivToggleOnOff.performClick()
        settle(1000)
        val list = (ShadowDialog.getLatestDialog() as OperationListDialog).listView
        // Row 1 starts a gallery pick for a result.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        val pick = shadowOf(diy).nextStartedActivityForResult
        // The returned URI has no file behind it in Robolectric's media store, and the designer
        // must still be open afterwards.
        shadowOf(diy).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        assertFalse(diy.isFinishing)
    }

    @Test
    fun textColourStylesPreviewLabelsAndIsSaved() {
        open()
        // In this activity's binding, plainKeyboard is the control that shows the size panel,
        // which holds the text colour strip.
        diy.plainKeyboard().performClick()
        assertEquals(View.VISIBLE, diy.sizePanel.visibility)
        tap(diy.textColorList, 2)
        settle(3000)
        val colour = diy.colorPalette[2]
        // The picked colour must be on the preview's title label, in the preferences and in
        // AppSettings for the keyboard.
        assertEquals(colour, diy.titleLabel.currentTextColor)
        assertEquals(colour, prefs.getInt("textColorCode", 0))
        assertTrue(prefs.getBoolean("isColorCodeChange", false))
        assertEquals(colour, AppSettings.textColorCode)
    }

    @Test
    fun fontChoiceRestylesLabelsAndIsSaved() {
        open()
        // keyboardBackgrounds shows the font panel.
        diy.keyboardBackgrounds().performClick()
        assertEquals(View.VISIBLE, diy.fontPanel.visibility)
        // Measures a fixed text with the label's paint; a different typeface gives a different
        // width, which shows the font was applied.
        val before = diy.titleLabel.paint.measureText("Keyboard preview")
        tap(diy.fontList, 2)
        settle(3000)
        assertEquals(2, prefs.getInt("CurrFontStyle", 0))
        assertEquals(2, AppSettings.selectedFontIndex)
        assertNotEquals(before, diy.titleLabel.paint.measureText("Keyboard preview"))
    }

    @Test
    fun transparencyBarSetsKeyAlphaLabelAndSaves() {
        open()
        val bar = diy.opacitySeekBar
        // Setting progress in code does not end a touch, so the test calls the listener's
        // onStopTrackingTouch, as a finger's release would, to apply the value.
        val listener: SeekBar.OnSeekBarChangeListener = shadowOf(bar).onSeekBarChangeListener
        bar.progress = 128
        listener.onStopTrackingTouch(bar)
        // 128 of 255 is 50.2 %, shown as "50%"; the same 128 becomes the undo button's alpha and
        // is saved as KeyTrans.
        assertEquals("50%", diy.percentLabel.text.toString())
        assertEquals(128, diy.undoToolButton.background.alpha)
        assertEquals(128, prefs.getInt("KeyTrans", 0))
        // the bottom bar keeps its own alpha: the two drawables come from one resource
        assertEquals(AppSettings.transparentTopBg, diy.bottomBar.background.alpha)
    }

    @Test
    fun orientationButtonsSwitchThePreviewImage() {
        open()
        val land = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888)
        FileOutputStream(File(diy.filesDir, "keyboard_image_land.png")).use { land.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // resetButton switches the preview to landscape, sets the container's weight to 4 and
        // shows the 40-pixel-wide landscape file written above.
        diy.resetButton.performClick()
        settle(3000)
        assertTrue(diy.landscapeMode)
        assertEquals(4f, (diy.previewContainer.layoutParams as LinearLayout.LayoutParams).weight)
        assertEquals(40, (diy.keyboardPreview!!.drawable as BitmapDrawable).bitmap.width)
        // previewButton switches back to portrait, where the container's weight is 4.5.
        diy.previewButton.performClick()
        settle(1500)
        assertFalse(diy.landscapeMode)
        assertEquals(4.5f, (diy.previewContainer.layoutParams as LinearLayout.LayoutParams).weight)
    }

    @Test
    fun inPortraitThePreviewShowsThePortraitPhotoNotTheLandscapeOne() {
        // Writes a 40 by 10 bitmap of one colour to the app's files and returns its file URI as a
        // string, the form the image path settings take.
        fun photo(name: String, colour: Int): String {
            val file = File(RuntimeEnvironment.getApplication().filesDir, name)
            FileOutputStream(file).use { Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return Uri.fromFile(file).toString()
        }
        AppSettings.portraitImagePath = photo("portrait.png", Color.RED)
        AppSettings.landscapeImagePath = photo("landscape.png", Color.BLUE)
        AppSettings.hasPortraitImage = true
        AppSettings.hasLandscapeImage = true
        try {
            open()
            val shown = { (diy.keyboardPreview!!.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) }
            // The photo is loaded after a wait, so the test polls until either colour shows, then
            // asserts that it is the portrait red.
            waitFor { shown() == Color.RED || shown() == Color.BLUE }
            assertEquals(Color.RED, shown())
        } finally {
            // The flags are put back even on failure, because they would make later designer tests
            // load these photos.
            AppSettings.hasPortraitImage = false
            AppSettings.hasLandscapeImage = false
        }
    }

    /** The keyboard on a text field of another app, after the designer. */
    private fun keyboardAfterwards(): SimpleIME = KeyboardHost.start(Robolectric.buildActivity(Activity::class.java).setup().get())

    @Test
    fun theDesignersColourIsTheKeyboardsBackground() {
        open()
        // Position 6 of the strip must be saved as this colour, and the keyboard started
        // afterwards must fill its background view with it.
        tap(diy.backgroundColorList, 6)
        settle(1500)
        val blue = 0xFF2196F3.toInt()
        assertEquals(blue, prefs.getInt("defaultBgColor", 0))
        val background = KeyboardHost.draw(keyboardAfterwards().keyboardBackground)
        // Samples the centre pixel of the background view drawn to a bitmap, away from its edges.
        assertEquals(blue, background.getPixel(background.width / 2, background.height / 2))
    }

    @Test
    fun theKeyboardDrawsItsKeysAtTheDesignersTransparency() {
        open()
        val bar = diy.opacitySeekBar
        // 102 of 255 is 40 %.
        bar.progress = 102
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        assertEquals("40%", diy.percentLabel.text.toString())
        // The keyboard is started only after the bar is released, so it reads the saved
        // transparency.
        keyboardAfterwards()
        val keys = KeyboardHost.draw(SimpleIME.keyboardView)
        // a letter key's own background, beside its label, over nothing
        val q = KeyboardHost.key('q'.code)
        // Drawn over a transparent bitmap, the pixel's alpha is that of the key background alone,
        // which must match the bar's 102.
        assertEquals(102, Color.alpha(keys.getPixel(q.x + q.width / 4, q.y + q.height * 3 / 4)))
    }

    /**
     * Shorthands for the two binding controls used above to open the size and font panels.
     */
    private fun DiyKeyboardActivity.plainKeyboard() = binding.plainKeyboard
    private fun DiyKeyboardActivity.keyboardBackgrounds() = binding.keyboardBackgrounds
}
