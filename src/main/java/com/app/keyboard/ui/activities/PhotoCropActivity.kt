/*
 * Lets the user crop the photo held in DiyKeyboardActivity.tempPhotoFile inside a CropImageView
 * locked to a 10:7 or 10:4 frame. onCreate inflates the layout and checks five child views by id,
 * one after another. Only when all five are present does it build binding, show the view and
 * attach CropClickListener handlers with codes 0 and 1. Along the way it stores the screen size in
 * AppSettings and seeds default keyboard heights there. If the photo file is missing or cannot be
 * decoded, only an error is logged and no image is set.
 */
package com.app.keyboard.ui.activities

import app.keyboard.actions.CropClickListener
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.app.keyboard.R
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.ads.QuadHolder
import com.theartofdev.edmodo.cropper.CropImageView
import app.ime.AppSettings

class PhotoCropActivity : AppCompatActivity() {
    /**
     * Assigned only once all five required views are found; binding.first and binding.second
     * receive the two click handlers.
     */
    lateinit var binding: QuadHolder
    /**
     * Nullable because it comes from a safe cast; every later use goes through ?., so a view of
     * another type under that id just skips the ratio and image setup.
     */
    @JvmField var cropView: CropImageView? = null
    /**
     * Defaults to true and is overwritten in onCreate; true gives the 10:7 crop frame, false the
     * wider 10:4 one.
     */
    @JvmField var portraitMode = true

    /**
     * Opened on the AppSettings.preferencesName file in onCreate; nothing in onCreate writes or
     * applies through it.
     */
    lateinit var prefsEditor: SharedPreferences.Editor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout; the first missing required view is reported by its id
        val view = layoutInflater.inflate(2131558553, null, false)
        // Each level sets missingId to the id it is about to look up before checking it, so
        // falling out at any level reaches the final throw naming exactly that view.
        var missingId = 2131361796
        val backButton = ViewBindings.findChildViewById(view, 2131361796) as RelativeLayout?
        if (backButton != null) {
            missingId = 2131362189
            // Only the presence of this view is required; it is not kept.
            if ((ViewBindings.findChildViewById(view, 2131362189) as RelativeLayout?) != null) {
                missingId = R.id.CropImageView
                // Only checked here; the crop view is fetched again with findViewById after
                // setContentView.
                if ((ViewBindings.findChildViewById(view, R.id.CropImageView) as CropImageView?) != null) {
                    missingId = 2131362459
                    val doneButton = ViewBindings.findChildViewById(view, 2131362459) as RelativeLayout?
                    if (doneButton != null) {
                        missingId = 2131362559
                        val divider = ViewBindings.findChildViewById(view, 2131362559) as View?
                        if (divider != null) {
                            // Only the root, back, done and divider views go into the holder; the
                            // other two checked views are not stored.
                            binding = QuadHolder(view as RelativeLayout, backButton, doneButton, divider, 12)
                            // Must come before the findViewById for the crop view, which searches
                            // the activity's content.
                            setContentView(view)
                            (binding.first as RelativeLayout).setOnClickListener(CropClickListener(this, 0))
                            prefsEditor =
                                    getSharedPreferences(AppSettings.preferencesName, MODE_PRIVATE).edit()
                            // Get display metrics
                            val displayMetrics = DisplayMetrics()

                            (applicationContext.getSystemService(WINDOW_SERVICE) as WindowManager)
                                    .defaultDisplay.getMetrics(
                                    displayMetrics
                            )

                            // Get display dimensions
                            val screenMetrics = resources.displayMetrics
                            // The global screen size comes from the resources' metrics, while the
                            // default heights below use the WindowManager metrics read just above.
                            AppSettings.screenWidth = screenMetrics.widthPixels
                            AppSettings.screenHeight = screenMetrics.heightPixels

                            // Defaults: a third of the display height and half of its width
                            val idealHeight = displayMetrics.heightPixels / 3
                            val idealWidth = displayMetrics.widthPixels / 2
                            // Only -1 counts as unset, so a stored height is kept; e.g. on a
                            // 1080x2400 display the portrait default is 2400 / 3 = 800 px and the
                            // landscape one 1080 / 2 = 540 px, with integer division dropping any
                            // remainder.
                            if (AppSettings.keyboardHeight == -1) AppSettings.keyboardHeight = idealHeight
                            if (AppSettings.keyboardHeightLand == -1) AppSettings.keyboardHeightLand = idealWidth
                            // The "flg" extra selects the aspect ratio
                            portraitMode = !intent.extras!!.getBoolean("flg")
                            cropView = findViewById<View>(R.id.CropImageView) as? CropImageView
                            cropView?.setFixedAspectRatio(true)
                            cropView?.let {
                                // Ratios are overlay width to height; e.g. a crop 500 px wide is
                                // 350 px tall in portrait and 200 px tall in landscape.
                                if (portraitMode) {
                                    it.cropOverlayView.let { cropOverlayView ->
                                        cropOverlayView.setAspectRatioX(10)
                                        cropOverlayView.setAspectRatioY(7)
                                    }
                                    it.setFixedAspectRatio(true)
                                } else {
                                    it.cropOverlayView.let { cropOverlayView ->
                                        cropOverlayView.setAspectRatioX(10)
                                        cropOverlayView.setAspectRatioY(4)
                                    }
                                    it.setFixedAspectRatio(true)
                                }
                            }

                            try {
                                // Relies on the static field being set before this screen opens;
                                // otherwise only the log line below runs.
                                if (DiyKeyboardActivity.tempPhotoFile != null && DiyKeyboardActivity.tempPhotoFile!!.exists()) {
                                    val bitmap = BitmapFactory.decodeFile(DiyKeyboardActivity.tempPhotoFile!!.absolutePath)
                                    if (bitmap != null) {
                                        val desiredWidth = 600
                                        val desiredHeight = 800
                                        // The photo is forced to 600x800 px whatever its own
                                        // shape, so an image of another aspect ratio is stretched
                                        // or squeezed before cropping.
                                        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, desiredWidth, desiredHeight, true)
                                        cropView?.setImageBitmap(scaledBitmap)
                                    } else {
                                        // Log error
                                        Log.e("PhotoCropActivity", "Original bitmap is null")
                                    }
                                } else {
                                    // Handle the case where tempPhotoFile is null or doesn't exist
                                    Log.e("PhotoCropActivity", "FileTemp is null or doesn't exist")
                                }
                            } catch (e: NullPointerException) {
                                // ignored
                            }
                            (binding.second as RelativeLayout).setOnClickListener(CropClickListener(this, 1))
                            // Returning here keeps the throw below for the case where a required
                            // view is missing.
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
