/*
 * Finishes a theme choice when a confirmation button is pressed, for the item index given at
 * construction. Modes 0 and 1 act on a GifPickerFragment, any other mode on a
 * BackgroundPickerFragment. Mode 0 and the default store "theme_no", clear "isPhotoSet" in both
 * the preferences and AppSettings, apply the item and set RESULT_OK with "selected". Mode 1 stores
 * "theme_no" and sets the result only, leaving the photo flag alone and applying nothing. onClick
 * never reads its which argument.
 */
package app.keyboard.background;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import app.ime.AppSettings;

public final class ThemePrefsClickListener implements DialogInterface.OnClickListener {
    public final androidx.fragment.app.Fragment owner;
    /**
     * Taken from the constructor, not from the button id passed to onClick.
     */
    public final int selectedIndex;

    /**
     * Index comes first here, unlike ThemeChoiceListener, whose constructor takes the fragment
     * first.
     */
    public ThemePrefsClickListener(int selected, int mode, androidx.fragment.app.Fragment fragment) {
        this.mode = mode;
        this.owner = fragment;
        this.selectedIndex = selected;
    }

    /**
     * Declared after the constructor; Java still lets the constructor assign this final field, and
     * requires it to do so once.
     */
    public final int mode;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int selected = this.selectedIndex;
        switch (this.mode) {
            case 0:
                GifPickerFragment gifPickerFragment = (GifPickerFragment) this.owner;
                Intrinsics.checkNotNullParameter(gifPickerFragment, "this$0");
                SharedPreferences.Editor editor = gifPickerFragment.prefsEditor;
                Intrinsics.checkNotNull(editor);
                // theme_no is saved with its own apply first, and the photo flag is cleared in a
                // second apply after it.
                editor.putInt("theme_no", selected);
                SharedPreferences.Editor editor2 = gifPickerFragment.prefsEditor;
                Intrinsics.checkNotNull(editor2);
                editor2.apply();
                SharedPreferences.Editor editor3 = gifPickerFragment.prefsEditor;
                Intrinsics.checkNotNull(editor3);
                editor3.putBoolean("isPhotoSet", false);
                // The static flag is cleared along with the stored one, so ThemeChoiceListener's
                // next check of AppSettings.isPhotoSet skips the confirmation.
                AppSettings.isPhotoSet = false;
                SharedPreferences.Editor editor4 = gifPickerFragment.prefsEditor;
                Intrinsics.checkNotNull(editor4);
                editor4.apply();
                // The GIF is applied only after the photo flag has been cleared.
                gifPickerFragment.applyGifAt(selected);
                SharedPreferences.Editor editor5 = gifPickerFragment.prefsEditor;
                Intrinsics.checkNotNull(editor5);
                editor5.apply();
                Intent intent = new Intent();
                intent.putExtra("selected", selected);
                Activity activity = gifPickerFragment.activity;
                Intrinsics.checkNotNull(activity);
                // With RESULT_OK the caller receives the selected index.
                activity.setResult(Activity.RESULT_OK, intent);
                return;
            case 1:
                // The answer that keeps the photo: no isPhotoSet change and no applyGifAt call,
                // only the stored index and the result.
                GifPickerFragment gifPickerFragment2 = (GifPickerFragment) this.owner;
                Intrinsics.checkNotNullParameter(gifPickerFragment2, "this$0");
                SharedPreferences.Editor editor6 = gifPickerFragment2.prefsEditor;
                Intrinsics.checkNotNull(editor6);
                editor6.putInt("theme_no", selected);
                SharedPreferences.Editor editor7 = gifPickerFragment2.prefsEditor;
                Intrinsics.checkNotNull(editor7);
                editor7.apply();
                Intent intent2 = new Intent();
                intent2.putExtra("selected", selected);
                Activity activity2 = gifPickerFragment2.activity;
                Intrinsics.checkNotNull(activity2);
                activity2.setResult(Activity.RESULT_OK, intent2);
                return;
            default:
                // Same steps as mode 0 but for a background, applied through applyBackground.
                BackgroundPickerFragment backgroundPickerFragment = (BackgroundPickerFragment) this.owner;
                Intrinsics.checkNotNullParameter(backgroundPickerFragment, "this$0");
                SharedPreferences.Editor editor8 = backgroundPickerFragment.prefsEditor;
                Intrinsics.checkNotNull(editor8);
                editor8.putInt("theme_no", selected);
                SharedPreferences.Editor editor9 = backgroundPickerFragment.prefsEditor;
                Intrinsics.checkNotNull(editor9);
                editor9.apply();
                SharedPreferences.Editor editor10 = backgroundPickerFragment.prefsEditor;
                Intrinsics.checkNotNull(editor10);
                editor10.putBoolean("isPhotoSet", false);
                AppSettings.isPhotoSet = false;
                SharedPreferences.Editor editor11 = backgroundPickerFragment.prefsEditor;
                Intrinsics.checkNotNull(editor11);
                editor11.apply();
                backgroundPickerFragment.applyBackground(selected);
                SharedPreferences.Editor editor12 = backgroundPickerFragment.prefsEditor;
                Intrinsics.checkNotNull(editor12);
                editor12.apply();
                Intent intent3 = new Intent();
                intent3.putExtra("selected", selected);
                Activity activity3 = backgroundPickerFragment.activity;
                Intrinsics.checkNotNull(activity3);
                activity3.setResult(Activity.RESULT_OK, intent3);
                return;
        }
    }
}
