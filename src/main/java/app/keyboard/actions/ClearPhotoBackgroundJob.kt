/*
 * Finishes a photo background pick from the crop screen. run saves the crop on the IO dispatcher
 * and then deletes the temporary photo file. It then writes the same flags to the AppSettings
 * statics and to the activity's preferences editor, so the in-memory and stored state agree. Its
 * final steps return RESULT_OK to the caller.
 */
package app.keyboard.actions

import android.app.Activity
import android.content.Context
import app.ime.AppSettings
import com.app.keyboard.ui.activities.DiyKeyboardActivity
import com.app.keyboard.ui.activities.PhotoCropActivity
import common.ObjectHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the crop, records photo flags for the orientation being edited, and closes the crop
 * screen. The crop screen launches it as a coroutine block.
 */
class ClearPhotoBackgroundJob(holder: ObjectHolder, photoCropActivity: PhotoCropActivity) : suspend (CoroutineScope) -> Unit {

    val holder: ObjectHolder
    val activity: PhotoCropActivity

    init {
        this.holder = holder
        activity = photoCropActivity
    }

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val photoCropActivity: PhotoCropActivity = holder.target as PhotoCropActivity
        // withContext suspends until SaveCroppedImageTask completes on the IO dispatcher, so the
        // file deletion and flag writes below only happen after the save returns.
        withContext(Dispatchers.IO, SaveCroppedImageTask(null, holder, photoCropActivity) as suspend CoroutineScope.() -> Any?)
        // The !! throws NullPointerException if tempPhotoFile was never set, which stops run
        // before any flag is written.
        if (DiyKeyboardActivity.tempPhotoFile!!.exists()) {
            DiyKeyboardActivity.tempPhotoFile!!.delete()
        }
        // portraitMode picks which orientation's photo flag is set and which colour-change flag is
        // cleared; the other orientation's flags are left untouched.
        if (photoCropActivity.portraitMode) {
            AppSettings.isPhotoSet = true
            photoCropActivity.prefsEditor.putBoolean("isPhotoSet", true)
            AppSettings.isPortraitBgColorChange = false
            photoCropActivity.prefsEditor.putBoolean(
                "ispotraitbgcolorchange",
                false
            )
        } else {
            AppSettings.isLandscapePhotoSet = true
            photoCropActivity.prefsEditor.putBoolean("isLandScapePhotoSet", true)
            AppSettings.isLandscapeBgColorChange = false
            photoCropActivity.prefsEditor.putBoolean(
                "islandscapebgcolorchange",
                false
            )
        }
        AppSettings.isSetPhoto = false
        AppSettings.isbackgroundset = false
        photoCropActivity.prefsEditor.putBoolean("isGifOn", false)
        photoCropActivity.prefsEditor.putBoolean("isBgOn", false)
        // apply commits every prefsEditor write above in one batch, asynchronously; the separate
        // "key.bg.t" write below uses commit, which writes synchronously to the "Keyboard_Pref_"
        // file.
        photoCropActivity.prefsEditor.apply()
        // setResult must come before finish so the launching activity receives RESULT_OK.
        photoCropActivity.setResult(Activity.RESULT_OK)
        photoCropActivity.finish()
        activity.getSharedPreferences(
            "Keyboard_Pref_",
            Context.MODE_PRIVATE
        ).edit().putBoolean("key.bg.t", true).commit()
        // After this, isbackgroundset ends true and isSetPhoto ends false, whatever the earlier
        // assignments in this method set.
        AppSettings.isbackgroundset = true
        AppSettings.isSetPhoto = false
    }

}
