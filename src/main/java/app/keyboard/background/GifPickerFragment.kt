/*
 * Lists animated GIF choices in a grid and records the chosen one as the keyboard theme. The grid
 * shows gifPaths: first the asset URLs under gif, then the absolute paths of files in the app's
 * giftheme folder on external storage. GridAdapter and GridItemClickListener in mode 0 read that
 * list by position. onCreateView builds the list and the preferences editor. When applyGifAt is
 * given a grid position, it shows a progress dialog, turns the GIF flag on and the background flag
 * off, rebuilds the list through reloadGifList and stores the path found at that position.
 */
package app.keyboard.background

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import app.ime.AppSettings
import com.app.keyboard.R
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.IOException
import java.util.ArrayList

class GifPickerFragment : androidx.fragment.app.Fragment() {
    // Fields, not properties: the dialog listeners (Java) read them, and a getActivity() getter
    // would clash with Fragment's.
    @JvmField
    var activity: FragmentActivity? = null
    var adapter: GridAdapter? = null
    /**
     * Asset URLs under backgroundblank. They are filled alongside gifPaths, but the grid counts
     * only gifPaths and does not show them.
     */
    val backgroundPaths = ArrayList<String>()
    var backgroundAssetNames: Array<String>? = null
    var gifAssetNames: Array<String>? = null
    /**
     * Grid contents: grid position n is index n here.
     */
    var gifPaths = ArrayList<String>()
    var gridView: GridView? = null
    @JvmField
    var prefsEditor: SharedPreferences.Editor? = null
    var progressDialog: ProgressDialog? = null

    /**
     * Returns an empty list when the folder is missing or unreadable, since listFiles then returns
     * null. Entries come in listFiles order, which the platform does not guarantee.
     */
    fun listGifThemes(): ArrayList<String> {
        val themes = ArrayList<String>()
        val themeDir = "${Environment.getExternalStorageDirectory()}" + "/Android/data/" + requireContext().packageName + "/giftheme"
        val themeDirectory = File(themeDir)
        val themeFiles = themeDirectory.listFiles()
        if (themeFiles != null) {
            for (file in themeFiles) {
                themes.add(themeDir + "/" + file.name)
            }
        }
        return themes
    }

    fun listGifThumbs() {
        ArrayList<String>().apply {
            val thumbsDirectory = File("${Environment.getExternalStorageDirectory()}" + "/Android/data/" + requireContext().packageName + "/gifthumb")
            val thumbs = thumbsDirectory.listFiles()
            if (thumbs != null) {
                for (file in thumbs) {
                    add(file.name)
                }
            }
        }
    }

    /**
     * Starts gifPaths as a new list, so repeated calls do not add the same entries twice.
     */
    fun reloadGifList() {
        gifPaths = ArrayList<String>()
        try {
            gifAssetNames = activity!!.assets.list("gif")
        } catch (e: IOException) {
            e.printStackTrace()
        }
        for (assetName in gifAssetNames!!) {
            gifPaths.add("file:///android_asset/gif/$assetName")
        }
        try {
            backgroundAssetNames = activity!!.assets.list("backgroundblank")
        } catch (e: IOException) {
            e.printStackTrace()
        }
        for (assetName in backgroundAssetNames!!) {
            backgroundPaths.add("file:///android_asset/backgroundblank/$assetName")
        }
        listGifThumbs()
        // Theme files go after the asset GIFs, so asset entries keep their positions whatever
        // theme files exist.
        gifPaths.addAll(listGifThemes())
        // Requires both progressDialog and adapter to exist: applyGifAt creates the dialog and
        // onCreateView creates the adapter.
        progressDialog!!.dismiss()
        adapter!!.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.gif_picker, null)
        activity = this.getActivity()
        prefsEditor = activity!!.getSharedPreferences(AppSettings.preferencesName, Context.MODE_PRIVATE).edit()
        try {
            gifAssetNames = activity!!.assets.list("gif")
        } catch (e: IOException) {
            e.printStackTrace()
        }
        for (assetName in gifAssetNames!!) {
            gifPaths.add("file:///android_asset/gif/$assetName")
        }
        try {
            backgroundAssetNames = activity!!.assets.list("backgroundblank")
        } catch (e: IOException) {
            e.printStackTrace()
        }
        for (assetName in backgroundAssetNames!!) {
            backgroundPaths.add("file:///android_asset/backgroundblank/$assetName")
        }
        listGifThumbs()
        gifPaths.addAll(listGifThemes())
        try {
            AppSettings.clearDirectory(activity!!.cacheDir)
        } catch (e: Exception) {
        }
        gridView = root.findViewById(R.id.gridview)
        // Mode 0 picks the GIF branches of the adapter and the listener, which cast this fragment
        // to GifPickerFragment.
        adapter = GridAdapter(this, 0)
        gridView!!.adapter = adapter
        gridView!!.onItemClickListener = GridItemClickListener(0, this)
        return root
    }

    fun applyGifAt(position: Int) {
        progressDialog = ProgressDialog(getContext())
        progressDialog!!.setMessage("Please wait...")
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
        AppSettings.isGifOn = true
        AppSettings.isBgOn = false
        prefsEditor!!.putBoolean("isGifOn", true)
        prefsEditor!!.putBoolean("isBgOn", false)
        prefsEditor!!.apply()
        val prefix = gifPaths[position].substring(0, 8)
        if (prefix == "/storage") {
            // The path is read after reloadGifList, so position indexes the rebuilt list. It
            // matches the grid only while the asset and theme folders stay the same.
            reloadGifList()
            AppSettings.selectedGifPath = gifPaths[position]
            prefsEditor!!.apply()
        } else {
            reloadGifList()
            AppSettings.selectedGifPath = gifPaths[position]
            prefsEditor!!.apply()
        }
        prefsEditor!!.putString("SelectedGifPath", AppSettings.selectedGifPath)
    }
}
