package app.keyboard.actions;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import app.ime.AppSettings;
import com.app.keyboard.ui.activities.DiyKeyboardActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 handles the background-color grid, and any other mode handles the text-color grid.
 * Position 0 always opens the custom color picker. Any other position takes the palette entry at
 * that same index.
 */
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
				File file = DiyKeyboardActivity.tempPhotoFile;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				if (position == 0) {
					Z1.b_2 builder = Z1.b_2.b(activity);
					((g.b_2)builder.a.u).d = "Choose color";
					Integer defaultColor = activity.defaultColor;
					builder.k[0] = defaultColor;
					I1.b_2 renderer = c3.e_2.w(1);
					Y1.c_2 colorPicker = builder.c;
					colorPicker.setRenderer(renderer);
					colorPicker.setDensity(12);
					ColorSlot slot = new ColorSlot(0);
					builder.c.K.add(slot);
					// Listener mode 1 marks the chosen color as a background color; the text-color
					// branch below passes 0.
					ColorPickCallback callback = new ColorPickCallback(activity, 1);
					A2.e_2 listener = new A2.e_2(builder, callback);
					g.b_2 config = (g.b_2)builder.a.u;
					config.f = "ok";
					config.g = listener;
					DialogDismissListener dismissListener = new DialogDismissListener(0);
					config.h = "cancel";
					config.i = dismissListener;
					builder.j = true;
					colorPicker.setColorEditTextColor(activity.getResources().getColor(android.R.color.holo_blue_bright));
					builder.a().show();
				} else {
					String setting = AppSettings.preferencesName;
					// The palette color becomes both the activity's selected color and the global
					// default background color.
					activity.selectedTextColor = AppSettings.backgroundColor = activity.colorPalette[position];
					if (!activity.landscapeMode) {
						SharedPreferences.Editor editor = activity.prefsEditor;
						Intrinsics.checkNotNull(editor);
						// The position is stored under the key for the current orientation.
						editor.putInt("backgroundColorsetid", position);
					} else {
						SharedPreferences.Editor editor = activity.prefsEditor;
						Intrinsics.checkNotNull(editor);
						editor.putInt("backgroundColorsetidLand", position);
					}
					// Both changed flags are set to true whatever the current orientation, unlike
					// the set-id key above.
					AppSettings.isPortraitBgColorChange = true;
					SharedPreferences.Editor editor = activity.prefsEditor;
					Intrinsics.checkNotNull(editor);
					editor.putBoolean("ispotraitbgcolorchange", true);
					AppSettings.isLandscapeBgColorChange = true;
					SharedPreferences.Editor editor2 = activity.prefsEditor;
					Intrinsics.checkNotNull(editor2);
					editor2.putBoolean("islandscapebgcolorchange", true);
					// GIF and image backgrounds are switched off so that the plain color shows.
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
					editor8.putInt("defaultBgColor", AppSettings.backgroundColor);
					SharedPreferences.Editor editor10 = activity.prefsEditor;
					Intrinsics.checkNotNull(editor10);
					// One apply writes every pending edit.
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
				File file = DiyKeyboardActivity.tempPhotoFile;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				if (position == 0) {
					Z1.b_2 builder = Z1.b_2.b(activity);
					((g.b_2)builder.a.u).d = "Choose color";
					Integer defaultColor = activity.defaultColor;
					builder.k[0] = defaultColor;
					I1.b_2 renderer = c3.e_2.w(1);
					Y1.c_2 colorPicker = builder.c;
					colorPicker.setRenderer(renderer);
					colorPicker.setDensity(12);
					ColorSlot slot = new ColorSlot(0);
					builder.c.K.add(slot);
					ColorPickCallback callback = new ColorPickCallback(activity, 0);
					A2.e_2 listener = new A2.e_2(builder, callback);
					g.b_2 config = (g.b_2)builder.a.u;
					config.f = "ok";
					config.g = listener;
					DialogDismissListener dismissListener = new DialogDismissListener(0);
					config.h = "cancel";
					config.i = dismissListener;
					builder.j = true;
					colorPicker.setColorEditTextColor(activity.getResources().getColor(android.R.color.holo_blue_bright));
					builder.a().show();
				} else {
					// A text color is applied at once, and nothing is written to preferences here.
					activity.selectedTextColor = activity.colorPalette[position];
					activity.applyTextColor();
				}
				return;
			}
		}
	}
}
