/*
 * Handles a dialog button press in one of two ways, chosen by kind. Kind 0 treats the owner as the
 * input method service, cancels the dialog and opens the system app-details settings screen for a
 * fixed package. Any other kind treats the owner as the background picker fragment, saves the
 * pressed index as the theme number, and returns that index to the fragment's activity as its
 * result.
 */
package app.input;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.app.keyboard.services.SimpleIME;
import app.keyboard.background.BackgroundPickerFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    /**
     * Must be a SimpleIME when kind is 0 and a BackgroundPickerFragment otherwise, or the cast in
     * onClick throws ClassCastException.
     */
    public final ComponentCallbacks owner;
    public DialogClickListener(ComponentCallbacks owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                final SimpleIME ime = (SimpleIME) owner;

                dialogInterface.cancel();
                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.google.android.googlequicksearchbox"));
                settingsIntent.addCategory("android.intent.category.DEFAULT");
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context
                // that is not an activity.
                settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ime.startActivity(settingsIntent);
                break;
            default:
                final BackgroundPickerFragment fragment = (BackgroundPickerFragment) owner;
                SharedPreferences.Editor prefsEditor = fragment.prefsEditor;
                // For a list item, which is its position, so the third item stores 2.
                prefsEditor.putInt("theme_no", which);
                prefsEditor.apply();
                Intent intent = new Intent();
                intent.putExtra("selected", which);
                Activity activity = fragment.activity;
                // Whoever started the activity gets the same index under "selected".
                activity.setResult(Activity.RESULT_OK, intent);
                break;
        }
    }
}
