/*
 * Handles the color chosen in a color-picker dialog on the DIY keyboard screen, and mode decides
 * what the color is applied to. Mode 0 stores it as the activity's selected text color and asks
 * the activity to apply it. Any other mode makes it the keyboard background for both orientations,
 * saves that choice through the activity's prefsEditor, refreshes the buttons, shows a progress
 * dialog and schedules two follow-up actions. Both branches then turn the picker's color array
 * into a text list.
 */
package app.keyboard.actions;

import android.content.SharedPreferences;
import android.os.Handler;

import app.ime.AppSettings;
import com.app.keyboard.ui.activities.DiyKeyboardActivity;
import com.flask.colorpicker.builder.ColorPickerClickListener;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ColorPickCallback implements ColorPickerClickListener {
    /**
     * Picks the branch in onClick: 0 sets the text color, and every other value sets the
     * background color.
     */
    public final int mode;
    /**
     * Activity whose fields and methods each branch updates; its prefsEditor must be set before a
     * non-zero mode fires, because checkNotNull throws on null.
     */
    public final DiyKeyboardActivity activity;

    public ColorPickCallback(DiyKeyboardActivity diyKeyboardActivity, int mode) {
        this.mode = mode;
        this.activity = diyKeyboardActivity;
    }

    @Override // com.flask.colorpicker.builder.ColorPickerClickListener
    public final void onClick(int color, Integer[] colors) {
        DiyKeyboardActivity diyKeyboardActivity = this.activity;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(diyKeyboardActivity, "this$0");
                // The color is stored on the activity before applyTextColor runs, so that call
                // reads the new value.
                diyKeyboardActivity.selectedTextColor = color;
                diyKeyboardActivity.applyTextColor();
                StringBuilder sb = null;
                if (colors != null) {
                    // A null array and null entries are skipped; the builder is created only on
                    // the first non-null entry, so with none it stays null.
                    for (Integer listedColor : colors) {
                        if (listedColor != null) {
                            if (sb == null) {
                                sb = new StringBuilder("Color List:");
                            }
                            String hexString = Integer.toHexString(listedColor.intValue());
                            Intrinsics.checkNotNullExpressionValue(hexString, "toHexString(...)");
                            Locale locale = Locale.getDefault();
                            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                            String upperCase = hexString.toUpperCase(locale);
                            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                            // toHexString prints the int as unsigned, e.g. 0xFFFF0000 gives
                            // "ffff0000", which is uppercased to "FFFF0000"; trimIndent drops the
                            // template's leading and trailing blank lines and its common indent,
                            // so each entry appends a newline followed by "#FFFF0000".
                            sb.append(StringsKt.trimIndent("\n                                                \n                                                #" + upperCase + "\n                                                "));
                        }
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(diyKeyboardActivity, "this$0");
                // Both orientation flags are raised together, so one pick changes the background
                // in portrait and in landscape.
                AppSettings.backgroundColor = color;
                AppSettings.isPortraitBgColorChange = true;
                SharedPreferences.Editor editor = diyKeyboardActivity.prefsEditor;
                Intrinsics.checkNotNull(editor);
                editor.putBoolean("ispotraitbgcolorchange", true);
                AppSettings.isLandscapeBgColorChange = true;
                SharedPreferences.Editor editor2 = diyKeyboardActivity.prefsEditor;
                Intrinsics.checkNotNull(editor2);
                editor2.putBoolean("islandscapebgcolorchange", true);
                SharedPreferences.Editor editor3 = diyKeyboardActivity.prefsEditor;
                Intrinsics.checkNotNull(editor3);
                editor3.putInt("defaultBgColor", AppSettings.backgroundColor);
                SharedPreferences.Editor editor4 = diyKeyboardActivity.prefsEditor;
                Intrinsics.checkNotNull(editor4);
                // Both set ids are reset to 0 alongside the new defaultBgColor; these edits reach
                // storage only at the apply() below, which writes asynchronously.
                editor4.putInt("backgroundColorsetid", 0);
                SharedPreferences.Editor editor5 = diyKeyboardActivity.prefsEditor;
                Intrinsics.checkNotNull(editor5);
                editor5.putInt("backgroundColorsetidLand", 0);
                SharedPreferences.Editor editor6 = diyKeyboardActivity.prefsEditor;
                Intrinsics.checkNotNull(editor6);
                editor6.apply();
                // The button and dialog refreshes run after the edits are queued but without
                // waiting for the asynchronous write.
                diyKeyboardActivity.updateButtonVisibility();
                diyKeyboardActivity.showProgressDialog();
                // new Handler() binds to the calling thread's Looper; action 11 runs after 1000 ms
                // and action 12 after 1500 ms, so 11 comes first.
                new Handler().postDelayed(new DiyKeyboardAction(diyKeyboardActivity, 11), 1000L);
                new Handler().postDelayed(new DiyKeyboardAction(diyKeyboardActivity, 12), 1500L);
                StringBuilder sb2 = null;
                if (colors != null) {
                    // Same list formatting as in mode 0: each non-null entry adds a newline and
                    // its uppercase hex value after "Color List:".
                    for (Integer listedColor : colors) {
                        if (listedColor != null) {
                            if (sb2 == null) {
                                sb2 = new StringBuilder("Color List:");
                            }
                            String hexString = Integer.toHexString(listedColor.intValue());
                            Intrinsics.checkNotNullExpressionValue(hexString, "toHexString(...)");
                            Locale locale = Locale.getDefault();
                            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                            String upperCase = hexString.toUpperCase(locale);
                            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                            sb2.append(StringsKt.trimIndent("\n                                                \n                                                #" + upperCase + "\n                                                "));
                        }
                    }
                    return;
                }
                return;
        }
    }
}
