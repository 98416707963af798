/*
 * Shows the built-in keyboard backgrounds in a grid, and turns a camera shot or gallery image into
 * a temporary JPEG for the crop screen. onCreateView must run first: it sets the shared temp photo
 * file and the preferences editor, and wires a GridAdapter and a GridItemClickListener in mode 1
 * to this fragment. A grid tap opens a confirm dialog whose listener gets this fragment and the
 * tapped position. When applyBackground is called with a grid position, it stores the matching
 * resource id, turns the background flag on and turns the GIF flag off. onActivityResult decodes,
 * downsamples and EXIF-rotates the returned image, writes it out and starts PhotoCropActivity.
 */
package app.keyboard.background

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.RelativeLayout
import android.widget.Toast
import app.ime.AppSettings
import listeners.RelayClickListener
import imaging.ExifBitmapHelper
import com.app.keyboard.R
import com.app.keyboard.ui.activities.DiyKeyboardActivity
import com.app.keyboard.ui.activities.PhotoCropActivity
import androidx.fragment.app.FragmentActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import android.content.SharedPreferences

class BackgroundPickerFragment : androidx.fragment.app.Fragment() {
    // Fields, not properties: the dialog listeners (Java) read them, and a getActivity() getter
    // would clash with Fragment's.
    @JvmField
    var activity: FragmentActivity? = null
    /**
     * Created in onCreateView. applyBackground calls notifyDataSetChanged on it with !!, so it
     * must not run before the view exists.
     */
    var adapter: GridAdapter? = null
    var gridView: GridView? = null
    /**
     * Editor on the AppSettings.preferencesName file, not on Keyboard_Pref_. applyBackground
     * writes the on/off flags here and the chosen id to the other file.
     */
    @JvmField
    var prefsEditor: SharedPreferences.Editor? = null
    var progressDialog: ProgressDialog? = null
    /**
     * Grid position n is index n here. GridAdapter mode 1 reports this array's size as its count,
     * so a tapped position stays in range; there are 17 entries.
     */
    val backgroundResIds = intArrayOf(
        R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5,
        R.drawable.bg_7, R.drawable.bg_8, R.drawable.bg_9, R.drawable.bg_10, R.drawable.bg_11,
        R.drawable.bg_12, R.drawable.bg_13, R.drawable.bg_14, R.drawable.bg_15, R.drawable.bg_16,
        R.drawable.bg_17, R.drawable.bg_18
    )

    /**
     * The dialog is shown and dismissed within this one call, since every write here runs on the
     * calling thread. The flags are set both in AppSettings memory and in prefsEditor so the two
     * agree. Example: position 5 stores R.drawable.bg_7, the sixth entry of the array.
     */
    fun applyBackground(position: Int) {
        progressDialog = ProgressDialog(getContext())
        progressDialog!!.setMessage("Please wait...")
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
        AppSettings.isBgOn = true
        AppSettings.isGifOn = false
        prefsEditor!!.putBoolean("isBgOn", true)
        prefsEditor!!.putBoolean("isGifOn", false)
        prefsEditor!!.apply()
        // key.bg holds a drawable resource id, not a file path.
        val prefs = requireContext().getSharedPreferences("Keyboard_Pref_", Context.MODE_PRIVATE)
        prefs.edit().putInt("key.bg", backgroundResIds[position]).apply()
        // key.bg.t is written with commit, which writes before returning, while the earlier writes
        // use apply, which writes in the background.
        requireContext().getSharedPreferences("Keyboard_Pref_", Context.MODE_PRIVATE).edit().putBoolean("key.bg.t", false).commit()
        progressDialog!!.dismiss()
        adapter!!.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var rotated: Bitmap?
        if (resultCode != Activity.RESULT_OK) {
            // A cancelled or failed capture or pick ends here with no toast and leaves
            // tempPhotoFile untouched.
            return
        }
        if (requestCode == 100) {
            // Camera capture: the photo arrives as a bitmap in the extras
            val context = requireContext()
            // insertImage stores the bitmap from the extras in MediaStore and returns its URI as a
            // string. That string is parsed so the path helpers can resolve it.
            val capturedPhotoUri = (data!!.extras!!["data"] as Bitmap).let {
                it.compress(CompressFormat.JPEG, 100, ByteArrayOutputStream())
                val uri = MediaStore.Images.Media.insertImage(context.contentResolver, it, "Title", null as String?)
                Uri.parse(uri)
            }
            // getPath gives a fallback value and getRealPath replaces it when it succeeds. If
            // getRealPath throws, the toast shows but decoding still goes on with the getPath
            // result.
            var photoPath: String? = AppSettings.getPath(this.requireActivity(), capturedPhotoUri)
            try {
                photoPath = AppSettings.getRealPath(this.requireActivity(), capturedPhotoUri)
            } catch (ex: Exception) {
                Toast.makeText(getActivity(), "Load Image Failed. Try Again", Toast.LENGTH_LONG).show()
            }
            try {
                // Two-pass decode: the bounds-only call fills just the image size.
                // calculateInSampleSize turns that size into a sample size for the screen width
                // and the screen height less 100, and the full decode below uses it.
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                    BitmapFactory.decodeFile(photoPath, this)
                    inSampleSize = AppSettings.calculateInSampleSize(this, AppSettings.screenWidth, AppSettings.screenHeight - 100)
                    inJustDecodeBounds = false
                }
                // photoPath!! throws if both path lookups gave null. The catch below turns that
                // into a toast and returns before the crop screen opens.
                val photoFile = File(photoPath!!)
                val photoBitmap = BitmapFactory.decodeFile(photoPath, options)
                rotated = ExifBitmapHelper.rotateByExif(photoFile, photoBitmap)
                // Overwrites the shared DiyKeyboardActivity.tempPhotoFile, which onCreateView set.
                FileOutputStream(DiyKeyboardActivity.tempPhotoFile).apply {
                    rotated?.compress(CompressFormat.JPEG, 100, this)
                    flush()
                    close()
                }
            } catch (e: Exception) {
                Toast.makeText(activity, "Load Image Failed. Try Again", Toast.LENGTH_LONG).show()
                return
            }
            // This is reached when no exception was thrown, so a photo that decoded to null still
            // opens the crop screen. Both paths start the crop screen with request code 7.
            val destination = Intent(requireContext(), PhotoCropActivity::class.java).apply {
                putExtra("flg", false)
            }
            startActivityForResult(destination, 7)
        } else if (requestCode == 98) {
            // Image picked from the gallery
            val selectedImageUri = data!!.data
            var filePath: String? = AppSettings.getPath(this.requireActivity(), selectedImageUri!!)
            try {
                filePath = AppSettings.getRealPath(this.requireActivity(), selectedImageUri)
            } catch (ex: Exception) {
                Toast.makeText(getActivity(), "Load Image Failed. Try Again", Toast.LENGTH_LONG).show()
            }
            try {
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                    BitmapFactory.decodeFile(filePath, this)
                    inSampleSize = AppSettings.calculateInSampleSize(this, AppSettings.screenWidth, AppSettings.screenHeight - 100)
                    inJustDecodeBounds = false
                }
                val photoFile = File(filePath!!)
                // rotated!! throws if decoding or rotation gave null. Unlike the camera branch,
                // that exception is caught below, so no crop screen opens.
                rotated = ExifBitmapHelper.rotateByExif(photoFile, BitmapFactory.decodeFile(filePath, options))
                // use closes the stream even when compress throws.
                FileOutputStream(DiyKeyboardActivity.tempPhotoFile).use { stream ->
                    rotated!!.compress(CompressFormat.JPEG, 100, stream)
                    stream.flush()
                }
            } catch (e: Exception) {
                Toast.makeText(activity, "Load Image Failed. Try Again", Toast.LENGTH_LONG).show()
                return
            }
            val destination = Intent(requireContext(), PhotoCropActivity::class.java).apply {
                putExtra("flg", false)
            }
            startActivityForResult(destination, 7)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.background_picker, null)
        activity = this.getActivity()
        // tempPhotoFile must be set here, before any result arrives, because onActivityResult
        // writes the decoded photo to it. Public Download is used when external storage is
        // mounted, otherwise the app's filesDir.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            DiyKeyboardActivity.tempPhotoFile = File(Environment.getExternalStoragePublicDirectory("Download"), "temp_photo.jpeg")
        } else {
            DiyKeyboardActivity.tempPhotoFile = File(this.requireActivity().filesDir, "temp_photo.jpeg")
        }
        // Must be set before applyBackground runs, because it dereferences this editor with !!.
        prefsEditor = activity!!.getSharedPreferences(AppSettings.preferencesName, Context.MODE_PRIVATE).edit()
        try {
            // Clearing the cache is best effort: any exception is swallowed so the view still
            // builds.
            AppSettings.clearDirectory(activity!!.cacheDir)
        } catch (e: Exception) {
        }
        root.findViewById<RelativeLayout>(R.id.background_fragment).setOnClickListener(RelayClickListener(5, this))
        gridView = root.findViewById(R.id.gridview)
        // Mode 1 on both the adapter and the listener picks their background branches. Each of
        // them casts this fragment to BackgroundPickerFragment.
        adapter = GridAdapter(this, 1)
        gridView!!.adapter = adapter
        gridView!!.onItemClickListener = GridItemClickListener(1, this)
        return root
    }
}
