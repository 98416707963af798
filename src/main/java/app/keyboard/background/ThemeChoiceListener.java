/*
 * Handles a click on a choice in a picker dialog. Mode 0 acts for a GifPickerFragment and any
 * other mode for a BackgroundPickerFragment, with the same steps in both. It first clears
 * "isColorCodeChange" in the owner's preference editor. When AppSettings.isPhotoSet is true, it
 * opens a Yes/No confirmation that passes the selected index on. Otherwise it applies the chosen
 * item, saves, and returns RESULT_OK with "selected" to the owner's activity. In both cases the
 * editor is applied again and the picker dialog is dismissed.
 */
package app.keyboard.background;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.ime.AppSettings;
import app.input.DialogClickListener;

public final class ThemeChoiceListener implements View.OnClickListener {
    public final int mode;
    public final androidx.fragment.app.Fragment owner;
    /**
     * Index of the chosen item, fixed when the listener is built for that item.
     */
    public final int selectedIndex;
    public final Dialog dialog;

    public ThemeChoiceListener(androidx.fragment.app.Fragment fragment, int selected, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = fragment;
        this.selectedIndex = selected;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int selected = this.selectedIndex;
        Dialog dialog = this.dialog;
        // 2 selects the BackgroundPickerFragment branch of ThemePrefsClickListener.
        int backgroundMode = 2;
        androidx.fragment.app.Fragment owner = this.owner;
        switch (this.mode) {
            case 0:
                GifPickerFragment gifPickerFragment = (GifPickerFragment) owner;
                Intrinsics.checkNotNullParameter(gifPickerFragment, "this$0");
                SharedPreferences.Editor editor = gifPickerFragment.prefsEditor;
                Intrinsics.checkNotNull(editor);
                // The apply at the end of the case runs even when the confirmation is shown, so
                // this flag is saved before any answer is given.
                editor.putBoolean("isColorCodeChange", false);
                if (AppSettings.isPhotoSet) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(gifPickerFragment.activity);
                    // Not cancelable, so the user must answer Yes or No.
                    builder.setCancelable(false);
                    // Yes goes to mode 0, which stores the index, clears the photo flag and
                    // applies the GIF. No goes to mode 1, which only stores the index and sets the
                    // result, keeping the photo.
                    builder.setMessage(2131951616).setPositiveButton("Yes", new ThemePrefsClickListener(selected, 0, gifPickerFragment)).setNegativeButton("No", new ThemePrefsClickListener(selected, 1, gifPickerFragment)).show();
                } else {
                    gifPickerFragment.applyGifAt(selected);
                    SharedPreferences.Editor editor2 = gifPickerFragment.prefsEditor;
                    Intrinsics.checkNotNull(editor2);
                    editor2.apply();
                    Intent intent = new Intent();
                    intent.putExtra("selected", selected);
                    Activity activity = gifPickerFragment.activity;
                    Intrinsics.checkNotNull(activity);
                    // With RESULT_OK, "selected" returns the chosen index to the
                    // caller.
                    activity.setResult(Activity.RESULT_OK, intent);
                }
                SharedPreferences.Editor editor3 = gifPickerFragment.prefsEditor;
                Intrinsics.checkNotNull(editor3);
                editor3.apply();
                // Dismissed on both branches; the confirmation, if shown, is a separate dialog.
                dialog.dismiss();
                return;
            default:
                BackgroundPickerFragment backgroundPickerFragment = (BackgroundPickerFragment) owner;
                Intrinsics.checkNotNullParameter(backgroundPickerFragment, "this$0");
                SharedPreferences.Editor editor4 = backgroundPickerFragment.prefsEditor;
                Intrinsics.checkNotNull(editor4);
                editor4.putBoolean("isColorCodeChange", false);
                if (AppSettings.isPhotoSet) {
                    // Same confirmation as the GIF case, except that Yes uses mode 2 and No goes
                    // through DialogClickListener with the selected index.
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(backgroundPickerFragment.activity);
                    builder2.setCancelable(false);
                    // "No" keeps the photo and records the picked background: the listener gets the
                    // selected index, not the button id.
                    builder2.setMessage(2131951616).setPositiveButton("Yes", new ThemePrefsClickListener(selected, backgroundMode, backgroundPickerFragment)).setNegativeButton("No", (confirmDialog, which) -> new DialogClickListener(backgroundPickerFragment, 1).onClick(confirmDialog, selected)).show();
                } else {
                    // With no photo set, the background is applied right away without a
                    // confirmation.
                    backgroundPickerFragment.applyBackground(selected);
                    SharedPreferences.Editor editor5 = backgroundPickerFragment.prefsEditor;
                    Intrinsics.checkNotNull(editor5);
                    editor5.apply();
                    Intent intent2 = new Intent();
                    intent2.putExtra("selected", selected);
                    Activity activity2 = backgroundPickerFragment.activity;
                    Intrinsics.checkNotNull(activity2);
                    activity2.setResult(Activity.RESULT_OK, intent2);
                }
                SharedPreferences.Editor editor6 = backgroundPickerFragment.prefsEditor;
                Intrinsics.checkNotNull(editor6);
                editor6.apply();
                dialog.dismiss();
                return;
        }
    }
}
