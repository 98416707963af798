/*
 * Handles taps on a colour list: mode 0 sets the keyboard background colour, and any other mode
 * sets the text colour. In both modes, position 0 opens a colour-wheel picker seeded with
 * activity.defaultColor. The picker's ok button is wired to a ColorPickCallback built with 1 for
 * mode 0 and 0 otherwise, and cancel is wired to DialogDismissListener(0). Any other position
 * reads activity.colorPalette[position] directly. The background path persists the colour, the
 * orientation-specific index and several flags with one apply, then shows progress and posts
 * delayed actions.
 */
package app.keyboard.actions;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import app.ime.AppSettings;
import com.app.keyboard.ui.activities.DiyKeyboardActivity;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder.AlertParams;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder.PositiveButtonListener;
import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.renderer.ColorWheelRendererBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class DiyItemClickListener implements AdapterView.OnItemClickListener {
	public final int mode;
	public final DiyKeyboardActivity activity;
	
	public DiyItemClickListener(DiyKeyboardActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	
	@Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
		DiyKeyboardActivity activity = this.activity;
	    switch(mode) {
			case 0: {
				Intrinsics.checkNotNullParameter(activity, "this$0");
				// Position 0 is reserved for the custom picker, so colorPalette[0] is never
				// applied from this list. Positions at or past the palette length throw
				// ArrayIndexOutOfBoundsException.
				if (position == 0) {
					ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(activity);
					builder.builder.P.mTitle = "Choose color";
					Integer defaultColor = activity.defaultColor;
					builder.initialColor[0] = defaultColor;
					ColorWheelRenderer renderer = ColorWheelRendererBuilder.getRenderer(1);
					ColorPickerView colorPicker = builder.colorPickerView;
					colorPicker.setRenderer(renderer);
					colorPicker.setDensity(12);
					ColorSlot slot = new ColorSlot(0);
					builder.colorPickerView.listeners.add(slot);
					ColorPickCallback callback = new ColorPickCallback(activity, 1);
					// The positive button wraps the builder and the callback; the negative button
					// only gets a DialogDismissListener.
					PositiveButtonListener listener = new PositiveButtonListener(builder, callback);
					AlertParams config = builder.builder.P;
					config.mPositiveButtonText = "ok";
					config.mPositiveButtonListener = listener;
					DialogDismissListener dismissListener = new DialogDismissListener(0);
					config.mNegativeButtonText = "cancel";
					config.mNegativeButtonListener = dismissListener;
					builder.isColorEditVisible = true;
					colorPicker.setColorEditTextColor(activity.getResources().getColor(android.R.color.holo_blue_bright));
					builder.build().show();
				} else {
					// The chained assignment gives AppSettings.backgroundColor and
					// selectedTextColor the same value. With position 3, for example, both become
					// colorPalette[3], and 3 is stored under backgroundColorsetid in portrait or
					// backgroundColorsetidLand in landscape.
					activity.selectedTextColor = AppSettings.backgroundColor = activity.colorPalette[position];
					if (!activity.landscapeMode) {
						SharedPreferences.Editor editor = activity.prefsEditor;
						Intrinsics.checkNotNull(editor);
						editor.putInt("backgroundColorsetid", position);
					} else {
						SharedPreferences.Editor editor = activity.prefsEditor;
						Intrinsics.checkNotNull(editor);
						editor.putInt("backgroundColorsetidLand", position);
					}
					// Both orientation change flags are set to true whatever landscapeMode is,
					// unlike DiyClickListener case 3, which clears only the current orientation's
					// flag.
					AppSettings.isPortraitBgColorChange = true;
					SharedPreferences.Editor editor = activity.prefsEditor;
					Intrinsics.checkNotNull(editor);
					editor.putBoolean("ispotraitbgcolorchange", true);
					AppSettings.isLandscapeBgColorChange = true;
					SharedPreferences.Editor editor2 = activity.prefsEditor;
					Intrinsics.checkNotNull(editor2);
					editor2.putBoolean("islandscapebgcolorchange", true);
					// Choosing a plain colour turns off the GIF and background flags in memory and
					// in the preferences.
					AppSettings.isGifOn = false;
					AppSettings.isBgOn = false;
					SharedPreferences.Editor editor4 = activity.prefsEditor;
					Intrinsics.checkNotNull(editor4);
					editor4.putBoolean("isGifOn", false);
					SharedPreferences.Editor editor6 = activity.prefsEditor;
					Intrinsics.checkNotNull(editor6);
					editor6.putBoolean("isBgOn", false);
					SharedPreferences.Editor editor8 = activity.prefsEditor;
					Intrinsics.checkNotNull(editor8);
					// Stores the colour just assigned in the chained assignment above as
					// defaultBgColor.
					editor8.putInt("defaultBgColor", AppSettings.backgroundColor);
					SharedPreferences.Editor editor10 = activity.prefsEditor;
					Intrinsics.checkNotNull(editor10);
					// One apply commits every put made in this branch together.
					editor10.apply();
					activity.updateButtonVisibility();
					activity.showProgressDialog();
					// The delayed actions 8 and 12 run 1000 ms and 1500 ms after the progress
					// dialog appears.
					new Handler().postDelayed(new DiyKeyboardAction(activity, 8), 1000L);
					new Handler().postDelayed(new DiyKeyboardAction(activity, 12), 1500L);
				}
				return;
			}
			default: {
				Intrinsics.checkNotNullParameter(activity, "this$0");
				if (position == 0) {
					ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(activity);
					builder.builder.P.mTitle = "Choose color";
					Integer defaultColor = activity.defaultColor;
					builder.initialColor[0] = defaultColor;
					ColorWheelRenderer renderer = ColorWheelRendererBuilder.getRenderer(1);
					ColorPickerView colorPicker = builder.colorPickerView;
					colorPicker.setRenderer(renderer);
					colorPicker.setDensity(12);
					ColorSlot slot = new ColorSlot(0);
					builder.colorPickerView.listeners.add(slot);
					ColorPickCallback callback = new ColorPickCallback(activity, 0);
					PositiveButtonListener listener = new PositiveButtonListener(builder, callback);
					AlertParams config = builder.builder.P;
					config.mPositiveButtonText = "ok";
					config.mPositiveButtonListener = listener;
					DialogDismissListener dismissListener = new DialogDismissListener(0);
					config.mNegativeButtonText = "cancel";
					config.mNegativeButtonListener = dismissListener;
					builder.isColorEditVisible = true;
					colorPicker.setColorEditTextColor(activity.getResources().getColor(android.R.color.holo_blue_bright));
					builder.build().show();
				} else {
					// The text-colour path only updates selectedTextColor and delegates to
					// applyTextColor; it persists nothing itself.
					activity.selectedTextColor = activity.colorPalette[position];
					activity.applyTextColor();
				}
				return;
			}
		}
	}
}
