/*
 * Tests PhotoCropActivity, the crop screen the designer starts after a gallery photo is picked,
 * and the keyboard that shows the saved crop. A photo with a red left half and a blue right half
 * is cropped and saved as the keyboard image. Pixels sampled near each side then show whether the
 * crop kept the middle of the photo. Saving after Done needs real time as well as looper time, so
 * cropDone waits on both. Two tests hand the photo file to the crop screen through the static
 * DiyKeyboardActivity.tempPhotoFile.
 */
package com.app.keyboard.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import app.dictionary.OperationListDialog
import app.ime.AppSettings
import com.app.keyboard.KeyboardHost
import com.app.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
class PhotoCropActivityTest {
    /**
     * Moves the main looper's clock on, running delayed posts.
     */
    private fun settle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A gallery photo: left half red, right half blue. */
    private fun galleryPhoto(): File {
        // 400 by 300 pixels, split at x = 200.
        val photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        photo.eraseColor(Color.RED)
        for (x in 200 until 400) for (y in 0 until 300) photo.setPixel(x, y, Color.BLUE)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "gallery.png")
        FileOutputStream(file).use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The crop's Done button, then the wait while the crop is saved and the screen closes. */
    private fun cropDone(crop: PhotoCropActivity) {
        crop.findViewById<View>(R.id.cropDone).performClick()
        // Up to 100 rounds of 50 ms looper time and a 20 ms sleep, stopping as soon as the screen
        // is finishing.
        for (i in 0 until 100) {
            settle(50)
            if (crop.isFinishing) break
            Thread.sleep(20)
        }
    }

    @Test
    fun galleryPhotoIsCroppedAtTheKeyboardAspectAndBecomesThePreview() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings.initialize(app)
        val diy = Robolectric.buildActivity(DiyKeyboardActivity::class.java, Intent().putExtra("NotificationFlg", false)).setup().get()
        settle(3000)

        // Photo button -> "Select Photo" -> Choose From Library
        diy.binding.ivToggleOnOff.performClick()
        settle(1000)
        val dialog = ShadowDialog.getLatestDialog() as OperationListDialog
        // Row 1 of the list is Choose From Library, which starts a pick for a result.
        dialog.listView.performItemClick(dialog.listView, 1, 1L)
        val pick = shadowOf(diy).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Request code 98 is the designer's pick, and its result must start the crop screen under
        // request code 7.
        assertEquals(98, pick.requestCode)
        shadowOf(diy).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(galleryPhoto())))

        val cropRequest = shadowOf(diy).nextStartedActivityForResult
        assertEquals(7, cropRequest.requestCode)
        // flg is false here, where the landscape test passes true.
        assertFalse(cropRequest.intent.getBooleanExtra("flg", true))
        // The crop screen is built by hand from the intent the designer started.
        val crop = Robolectric.buildActivity(PhotoCropActivity::class.java, cropRequest.intent).setup().get()
        val cropped = crop.cropView!!.croppedImage!!
        // The crop window's width over height must be 10 to 7, within 0.02.
        assertEquals(10f / 7f, cropped.width.toFloat() / cropped.height, 0.02f)

        cropDone(crop)
        assertTrue(crop.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        // The saved image is scaled to the screen's width and the keyboard's height.
        val saved = BitmapFactory.decodeFile(File(diy.filesDir, "keyboard_image.png").path)
        assertEquals(AppSettings.screenWidth, saved.width)
        assertEquals(AppSettings.keyboardHeight, saved.height)
        // the window keeps the middle of the photo: both halves are in it (through a JPEG on the way)
        val left = saved.getPixel(5, saved.height / 2)
        val right = saved.getPixel(saved.width - 5, saved.height / 2)
        // The thresholds of 200 and 50 leave room for the colour change of the JPEG step.
        assertTrue(Color.red(left) > 200 && Color.blue(left) < 50)
        assertTrue(Color.blue(right) > 200 && Color.red(right) < 50)
        assertTrue(AppSettings.isPhotoSet)

        // The crop result is handed back to the designer by hand with no data, and the designer
        // then loads the saved image into its preview.
        shadowOf(diy).receiveResult(cropRequest.intent, Activity.RESULT_OK, null)
        settle(1500)
        assertEquals(saved.width, (diy.keyboardPreview!!.drawable as android.graphics.drawable.BitmapDrawable).bitmap.width)
        assertEquals("Photo Background Set Successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theLandscapeCropIsTheKeyboardsBackgroundInLandscapeOnly() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings.initialize(app)
        // Set before the crop screen is built, because that screen reads the photo from this file.
        DiyKeyboardActivity.tempPhotoFile = galleryPhoto()
        val crop = Robolectric.buildActivity(PhotoCropActivity::class.java, Intent().putExtra("flg", true)).setup().get()
        cropDone(crop)
        // a portrait photo of its own, all yellow
        val portrait = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.YELLOW) }
        // A yellow portrait image is written after the crop, so the landscape and portrait cases
        // show different pictures.
        FileOutputStream(File(app.filesDir, "keyboard_image.png")).use { portrait.compress(Bitmap.CompressFormat.PNG, 100, it) }
        AppSettings.isPhotoSet = true
        try {
            // The landscape qualifier is set before the activity and keyboard are built, so both
            // start in landscape.
            RuntimeEnvironment.setQualifiers("+land")
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val edit = EditText(activity)
            val ime = KeyboardHost.start(activity, edit)
            val photo = (ime.keyboardBackground.drawable as BitmapDrawable).bitmap
            // the crop's halves where they are in the file (through a JPEG on the way)
            val left = photo.getPixel(5, photo.height / 2)
            val right = photo.getPixel(photo.width - 5, photo.height / 2)
            assertTrue(Color.red(left) > 200 && Color.blue(left) < 50)
            assertTrue(Color.blue(right) > 200 && Color.red(right) < 50)
            // the designer's plain colour in landscape
            AppSettings.isLandscapeBgColorChange = true
            AppSettings.backgroundColor = Color.GREEN
            // Starting input again makes the keyboard read the colour flag, and the colour then
            // replaces the landscape photo.
            KeyboardHost.startInput(ime, edit)
            assertEquals(Color.GREEN, (ime.keyboardBackground.drawable as ColorDrawable).color)
            RuntimeEnvironment.setQualifiers("+port")
            // Back in portrait, the keyboard shows the yellow portrait image, not the landscape
            // crop or colour.
            KeyboardHost.startInput(ime, edit)
            assertEquals(Color.YELLOW, (ime.keyboardBackground.drawable as BitmapDrawable).bitmap.getPixel(0, 0))
        } finally {
            // The flags go back to defaults even on failure, because other tests in the process
            // read them.
            AppSettings.isPhotoSet = false
            AppSettings.isLandscapePhotoSet = false
            AppSettings.isLandscapeBgColorChange = false
            AppSettings.backgroundColor = Color.WHITE
        }
    }

    @Test
    fun cropWithoutAPhotoSaysImageNotLoaded() {
        // This test writes no file under this name, so the crop screen has no photo.
        DiyKeyboardActivity.tempPhotoFile = File(RuntimeEnvironment.getApplication().cacheDir, "none.jpeg")
        val crop = Robolectric.buildActivity(PhotoCropActivity::class.java, Intent().putExtra("flg", true)).setup().get()
        // Done without a photo must show a toast and leave the screen open.
        crop.findViewById<View>(R.id.cropDone).performClick()
        assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast())
        assertFalse(crop.isFinishing)
    }
}
