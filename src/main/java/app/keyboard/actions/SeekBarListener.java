/*
 * Seek bar listener whose mode decides what the bar controls. Mode 0 drives keyboard transparency
 * on a DiyKeyboardActivity: each move updates AppSettings, the percent label and the overlay's
 * alpha, and release reapplies the style and saves the values through the activity's prefsEditor.
 * Any other mode treats the target as a CheckBoxSeekBarFragment and, only on release, saves the
 * sound level through SettingsTabsFragment's shared editor.
 */
package app.keyboard.actions;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ime.AppSettings;
import app.keyboard.background.SettingsTabsFragment;
import app.settings.CheckBoxSeekBarFragment;
import com.app.keyboard.ui.activities.DiyKeyboardActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    /**
     * Cast according to mode where it is used: a DiyKeyboardActivity for mode 0 and a
     * CheckBoxSeekBarFragment otherwise; a mismatched type throws ClassCastException.
     */
    public final Object target;

    public SeekBarListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int mode = this.mode;
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        switch (mode) {
            case 0:
                AppSettings.keyboardAlpha = progress;
                AppSettings.transparentBlackBg = AppSettings.keyboardAlpha;
                TextView textView = ((DiyKeyboardActivity) this.target).percentLabel;
                Intrinsics.checkNotNull(textView);
                // Converts the 0-255 alpha to a whole percent with integer division, e.g. 128
                // gives 12800 / 255 = 50, shown as "50%".
                textView.setText(((AppSettings.keyboardAlpha * 100) / 255) + "%");
                int alpha = AppSettings.keyboardAlpha;
                // Above 127 the top background becomes fully opaque; from 41 to 127 it is doubled
                // (e.g. 100 gives 200); at 40 or less it keeps the value it had before.
                if (alpha <= 127) {
                    if (alpha > 40) {
                        AppSettings.transparentTopBg = alpha * 2;
                    }
                } else {
                    AppSettings.transparentTopBg = 255;
                }
                DiyKeyboardActivity diyKeyboardActivity = (DiyKeyboardActivity) this.target;
                View view = diyKeyboardActivity.overlayView;
                Intrinsics.checkNotNull(view);
                // Uses the raw progress, so the overlay fades linearly with the bar, e.g. 128
                // gives about 0.502.
                view.setAlpha(progress / 255.0f);
                return;
            default:
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Object target = this.target;
        int mode = this.mode;
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        switch (mode) {
            case 0:
                // The style and background refreshes run before the save, and only on release, not
                // on every progress step.
                DiyKeyboardActivity diyKeyboardActivity = (DiyKeyboardActivity) target;
                diyKeyboardActivity.applyKeyboardStyle();
                diyKeyboardActivity.removeBackgrounds();
                diyKeyboardActivity.clearBackgrounds();
                SharedPreferences.Editor editor = diyKeyboardActivity.prefsEditor;
                Intrinsics.checkNotNull(editor);
                editor.putInt("transparentTopbg", AppSettings.transparentTopBg);
                SharedPreferences.Editor editor2 = diyKeyboardActivity.prefsEditor;
                Intrinsics.checkNotNull(editor2);
                editor2.putInt("KeyTrans", AppSettings.keyboardAlpha);
                SharedPreferences.Editor editor3 = diyKeyboardActivity.prefsEditor;
                Intrinsics.checkNotNull(editor3);
                editor3.putInt("transparentBlackbg", AppSettings.transparentBlackBg);
                SharedPreferences.Editor editor4 = diyKeyboardActivity.prefsEditor;
                Intrinsics.checkNotNull(editor4);
                // apply() writes asynchronously, while the other branch uses commit(), which
                // writes synchronously and blocks until it is done.
                editor4.apply();
                return;
            default:
                ProgressBar progressBar = ((CheckBoxSeekBarFragment) target).soundSeekBar;
                Intrinsics.checkNotNull(progressBar);
                // Reads from the fragment's own bar rather than from the seekBar argument.
                AppSettings.soundProgress = progressBar.getProgress();
                // Divides by 100, e.g. progress 50 becomes 0.5, and stores this next to the raw
                // progress.
                float level = AppSettings.soundProgress / 100.0f;
                SharedPreferences.Editor editor5 = SettingsTabsFragment.prefsEditor;
                Intrinsics.checkNotNull(editor5);
                editor5.putInt("progress", AppSettings.soundProgress);
                SharedPreferences.Editor editor6 = SettingsTabsFragment.prefsEditor;
                Intrinsics.checkNotNull(editor6);
                editor6.putFloat("soundLevel", level);
                SharedPreferences.Editor editor7 = SettingsTabsFragment.prefsEditor;
                Intrinsics.checkNotNull(editor7);
                editor7.commit();
                return;
        }
    }
}
