/*
 * Opens the Themes tab, moves its pager to each page and picks items the way a user does, then
 * checks the preference keys each pick writes. Where the keyboard must reflect a pick, the test
 * starts it through Tabs.startKeyboard and inspects its background view, or it re-initialises
 * AppSettings from the preferences. Bundled themes take a second hop: the grid starts
 * ThemeActivity, and the test builds that activity from the captured intent and taps its card. The
 * photo paths answer the confirmation alert dialogs and feed a gallery result back into the home
 * activity.
 */
package app.keyboard.background

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.GridView
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import app.ime.AppSettings
import app.keyboard.background.Tabs.cell
import app.keyboard.background.Tabs.idleUntil
import app.keyboard.background.Tabs.keyboardPrefs
import app.keyboard.background.Tabs.openTab
import app.keyboard.background.Tabs.page
import app.keyboard.background.Tabs.prefs
import clipboard.ImageKeys
import com.app.keyboard.R
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.app.keyboard.services.SimpleIME
import com.app.keyboard.ui.activities.DiyKeyboardActivity
import com.app.keyboard.ui.activities.PhotoCropActivity
import com.app.keyboard.ui.activities.theme.ThemeActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class ThemeTabsTest {

    /**
     * Without a length from this provider the shadow player cannot prepare the sounds that the
     * sound page plays.
     */
    @Before
    fun playableSounds() {
        // Robolectric's media player plays what it is told the length of.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(50, 0) }
    }

    /**
     * isPhotoSet is shared AppSettings state that some tests set, so it is reset so that later
     * tests do not get the keep-or-replace dialog.
     */
    @After
    fun keepNoPhoto() {
        AppSettings.isPhotoSet = false
    }

    private fun themesTab() = openTab<TabsFragment>(R.id.themesTab)

    /** Taps a grid cell the way the user does, then the confirm dialog's Apply. */
    private fun pick(grid: GridView, position: Int) {
        // The grid needs a real item view for the click, so one is built from the adapter for that
        // position.
        grid.performItemClick(grid.adapter.getView(position, null, grid), position, position.toLong())
        // Apply is inside a custom dialog, so it is found by id rather than as a standard dialog
        // button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.theme_submit_button).performClick()
        idleUntil()
    }

    @Test
    fun themesTabShowsFivePagesAndEachListsItsItems() {
        val (_, tabs) = themesTab()
        assertEquals(listOf("Themes", "Background", "Animated", "Keys", "Sounds"),
            (0 until tabs.binding.tabLayout.tabCount).map { tabs.binding.tabLayout.getTabAt(it)!!.text.toString() })
        val themes = page<PrefsGridFragment>(tabs, 0)
        // The themes page fills its adapter after loading, so the count is read only once the
        // adapter exists.
        idleUntil { themes.gridView!!.adapter != null }
        assertEquals(18, themes.gridView!!.adapter.count)
        assertEquals(17, page<BackgroundPickerFragment>(tabs, 1).gridView!!.adapter.count)
        assertEquals(4, page<GifPickerFragment>(tabs, 2).gridView!!.adapter.count)
        assertEquals(20, page<ItemGridFragment>(tabs, 3).requireView().findViewById<RecyclerView>(R.id.item_list).adapter!!.itemCount)
        assertEquals(30, page<GridListFragment>(tabs, 4).requireView().findViewById<RecyclerView>(R.id.grid_list).adapter!!.itemCount)
    }

    @Test
    fun pickingABackgroundShowsItOnTheKeyboard() {
        val (_, tabs) = themesTab()
        // Cell 5 maps to the bg_7 drawable, and the asserts check that the same resource id is
        // stored and is then drawn by a freshly started keyboard.
        pick(page<BackgroundPickerFragment>(tabs, 1).gridView!!, 5)
        assertTrue(prefs().getBoolean("isBgOn", false))
        // Choosing a still background turns the animated flag off, and the animation test checks
        // the reverse.
        assertFalse(prefs().getBoolean("isGifOn", true))
        assertEquals(R.drawable.bg_7, keyboardPrefs().getInt("key.bg", 0))
        val shown = Tabs.startKeyboard().keyboardBackground.drawable
        assertEquals(R.drawable.bg_7, shadowOf(shown).createdFromResId)
    }

    @Test
    fun pickingAnAnimationMakesItTheKeyboardBackground() {
        val (_, tabs) = themesTab()
        pick(page<GifPickerFragment>(tabs, 2).gridView!!, 1)
        assertTrue(prefs().getBoolean("isGifOn", false))
        assertFalse(prefs().getBoolean("isBgOn", true))
        assertEquals("file:///android_asset/gif/gif2.gif", prefs().getString("SelectedGifPath", null))
        // Clearing the field and then calling initialize shows that the GIF path comes back from
        // the preferences, not from memory.
        AppSettings.selectedGifPath = null
        AppSettings.initialize(Tabs.context)
        assertEquals("file:///android_asset/gif/gif2.gif", AppSettings.selectedGifPath)
    }

    @Test
    fun theUsersOwnGifIsListedPickedAndAnimatesTheKeyboard() {
        // a two-frame 1x1 GIF (red, then blue) put in the giftheme folder
        val folder = File(Environment.getExternalStorageDirectory(), "Android/data/${Tabs.context.packageName}/giftheme").apply { mkdirs() }
        // The file goes in the app's giftheme folder on external storage, which the GIF page scans
        // in addition to its bundled entries.
        val gif = File(folder, "mine.gif")
        gif.writeBytes(("474946383961010001008000" + "00FF00000000FF" +
                "21F904000A0000002C0000000001000100000202440100" +
                "21F904000A0000002C00000000010001000002024C0100" + "3B").chunked(2).map { it.toInt(16).toByte() }.toByteArray())
        val (_, tabs) = themesTab()
        val grid = page<GifPickerFragment>(tabs, 2).gridView!!
        // The bundled list has four entries, so the user's own GIF becomes a fifth at index 4,
        // which is the cell picked next.
        assertEquals(5, grid.adapter.count)
        pick(grid, 4)
        assertEquals(gif.path, prefs().getString("SelectedGifPath", null))
        val background = Tabs.startKeyboard().keyboardBackground
        // Glide decodes the GIF off the main thread, so the looper is run until the background
        // holds a GifDrawable before its frames are counted.
        idleUntil { background.drawable is GifDrawable }
        assertEquals(2, (background.drawable as GifDrawable).frameCount)
    }

    @Test
    fun pickingAKeyBackgroundSavesItForTheKeysAndMovesTheTick() {
        val (_, tabs) = themesTab()
        val list = page<ItemGridFragment>(tabs, 3).requireView().findViewById<RecyclerView>(R.id.item_list)
        cell(list, 3).performClick()
        idleUntil()
        // Picking a key background stores both the image for the keys and a separate drawable for
        // the space key, and the tick moves from row 0 to row 3.
        assertEquals(ImageKeys.imageKeys[3].imageResId, prefs().getInt("key_bg", 0))
        assertEquals(R.drawable.key_background_3, prefs().getInt("key_space", 0))
        assertTrue(prefs().getBoolean("isKeyBGApplied", false))
        assertEquals(View.VISIBLE, cell(list, 3).findViewById<View>(R.id.keyBGThumb).visibility)
        assertEquals(View.GONE, cell(list, 0).findViewById<View>(R.id.keyBGThumb).visibility)
    }

    @Test
    fun pickingASoundSavesTheSoundTheKeyboardPlays() {
        val (_, tabs) = themesTab()
        val list = page<GridListFragment>(tabs, 4).requireView().findViewById<RecyclerView>(R.id.grid_list)
        cell(list, 4).performClick()
        idleUntil()
        // Picking row 4 writes the same index under two keys and stores the fifth raw sound
        // resource, so positions count from zero.
        assertEquals(4, prefs().getInt("item", 0))
        assertEquals(4, prefs().getInt("sound", 0))
        assertEquals(R.raw.sound5, prefs().getInt("locked", 0))
    }

    @Test
    fun pickingABundledThemeAppliesItThroughThemeActivity() {
        val (activity, tabs) = themesTab()
        val grid = page<PrefsGridFragment>(tabs, 0).gridView!!
        idleUntil { grid.adapter != null }
        // The theme grid does not apply anything itself; it only starts ThemeActivity, whose
        // intent is captured and replayed below.
        grid.performItemClick(grid.adapter.getView(2, null, grid), 2, 2)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ThemeActivity::class.java.name, intent.component!!.className)
        // Building the activity from the captured intent carries over the extras the grid chose
        // for position 2.
        val theme = Robolectric.buildActivity(ThemeActivity::class.java, intent).setup().get()
        theme.findViewById<View>(R.id.card_view).performClick()
        idleUntil()
        assertTrue(theme.isFinishing)
        assertEquals("file:///android_asset/background/theme03.jpg", prefs().getString("theme.bg", null))
        assertEquals(SimpleIME.textColors[2], prefs().getInt("textColorCode", 0))
        assertEquals(R.drawable.key_borderimage_space_bg_2, prefs().getInt("key_space", 0))
        // Applying a theme writes its background, text colour, space key drawable and key
        // position, and it also renders the keyboard to a PNG in filesDir.
        assertEquals(100, prefs().getInt("isKeyBGPos", 0))
        assertTrue(File(theme.filesDir, "keyboard_image.png").exists())
        // The grid ticks the applied theme next time it opens.
        val again = page<PrefsGridFragment>(themesTab().second, 0).gridView!!
        idleUntil { again.adapter != null }
        assertEquals(View.VISIBLE, again.adapter.getView(2, null, again).findViewById<View>(R.id.imageTick).visibility)
        assertEquals(View.GONE, again.adapter.getView(1, null, again).findViewById<View>(R.id.imageTick).visibility)
    }

    @Test
    fun aPhotoBackgroundIsKeptOrReplacedAsTheUserAnswers() {
        val (_, tabs) = themesTab()
        AppSettings.isPhotoSet = true
        val grid = page<BackgroundPickerFragment>(tabs, 1).gridView!!
        // With a photo already set, picking a background raises a keep-or-replace alert instead of
        // applying straight away.
        pick(grid, 4)
        // "No" keeps the photo and records the picked background, not the button's id.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil()
        // The stored theme_no equals the picked position 4, and the photo flag survives the No
        // answer.
        assertEquals(4, prefs().getInt("theme_no", -1))
        assertTrue(AppSettings.isPhotoSet)
        assertFalse(prefs().getBoolean("isBgOn", false))
        // A bundled theme asks the same; "Yes" drops the photo and draws the theme's keyboard.
        val intent = Intent(Tabs.context, ThemeActivity::class.java)
            .putExtra("folderName", "theme01.jpg").putExtra("folderPosition", 0)
        val theme = Robolectric.buildActivity(ThemeActivity::class.java, intent).setup().get()
        theme.findViewById<View>(R.id.card_view).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil()
        // idleUntil runs the looper once with its default condition, so a second call gives work
        // that arrives after the first pass a chance to finish before the asserts.
        idleUntil()
        assertFalse(AppSettings.isPhotoSet)
        assertFalse(prefs().getBoolean("isPhotoSet", true))
        assertTrue(theme.isFinishing)
        // The assert passes only if the rendered keyboard image exists and can be decoded as a
        // drawable.
        assertNotNull(Drawable.createFromPath(File(theme.filesDir, "keyboard_image.png").path))
    }

    @Test
    fun aGalleryPhotoGoesUprightToTheCropScreen() {
        val (activity, tabs) = themesTab()
        val picker = page<BackgroundPickerFragment>(tabs, 1)
        // A 1600x800 photo whose EXIF says "turn 90 degrees"; the 320x470 screen needs only half of it.
        val photo = File(activity.cacheDir, "photo.jpg")
        // The photo is stored landscape at 1600x800, and the EXIF tag set next asks viewers to
        // turn it upright.
        photo.outputStream().use { Bitmap.createBitmap(1600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(photo.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()); saveAttributes() }
        picker.requireView().findViewById<View>(R.id.background_fragment).performClick()
        // Item 1 of the source dialog starts the gallery for a result, and that result is faked
        // below with the photo's file URI.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val gallery = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idleUntil()
        val crop = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoCropActivity::class.java.name, crop.component!!.className)
        assertFalse(crop.getBooleanExtra("flg", true))
        val saved = BitmapFactory.decodeFile(DiyKeyboardActivity.tempPhotoFile!!.path)
        // Turned upright, 1600x800 becomes 800x1600, and halved it becomes the 400x800 saved for
        // cropping.
        assertEquals(400 to 800, saved.width to saved.height)
    }
}
