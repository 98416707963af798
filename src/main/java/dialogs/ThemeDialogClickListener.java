package dialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.ime.AppSettings;
import com.app.keyboard.ui.activities.theme.ThemeActivity;

/**
 * Buttons of ThemeActivity's question whether the bundled theme may replace the user's photo or
 * plain colour background. Mode 0 (Yes) clears those and applies the whole theme; mode 1 (No)
 * keeps them and saves only the rest of the theme. Both close the screen.
 */
public final class ThemeDialogClickListener implements DialogInterface.OnClickListener {
    public final ThemeActivity activity;
    public final int mode;

    public ThemeDialogClickListener(ThemeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SharedPreferences.Editor editor = activity.editor;
        if (this.mode == 0) {
            AppSettings.isPhotoSet = false;
            AppSettings.isLandscapePhotoSet = false;
            AppSettings.isPortraitBgColorChange = false;
            AppSettings.isLandscapeBgColorChange = false;
            editor.putBoolean("isPhotoSet", false);
            editor.putBoolean("isLandScapePhotoSet", false);
            editor.putBoolean("ispotraitbgcolorchange", false);
            editor.putBoolean("islandscapebgcolorchange", false);
            AppSettings.applyTheme(activity.getApplicationContext(), activity.tmpPos);
        }
        editor.apply();
        dialogInterface.dismiss();
        activity.finish();
    }
}
