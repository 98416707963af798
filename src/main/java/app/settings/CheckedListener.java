/*
 * Persists a compound button's checked state as one boolean preference, picked by kind, and
 * mirrors it into a static AppSettings flag. Every case writes through the static
 * SettingsTabsFragment.prefsEditor, which must be set before any toggle or checkNotNull throws.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.ime.AppSettings;
import app.keyboard.background.SettingsTabsFragment;

public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
   /**
    * Fixed at construction; any value other than 0 to 4, negatives included, takes the default
    * branch.
    */
   public final int kind;

   public CheckedListener(int kind) {
      this.kind = kind;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      SharedPreferences.Editor editor;
      switch (kind) {
         case 0:
            editor = SettingsTabsFragment.prefsEditor;
            Intrinsics.checkNotNull(editor);
            editor.putBoolean("capsEnable", isChecked);
            editor = SettingsTabsFragment.prefsEditor;
            Intrinsics.checkNotNull(editor);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, without reporting failure.
            editor.apply();
            // Updated after saving, so code reading AppSettings sees the new value without
            // reloading preferences.
            AppSettings.capsEnabled = isChecked;
            break;
         case 1:
            editor = SettingsTabsFragment.prefsEditor;
            Intrinsics.checkNotNull(editor);
            editor.putBoolean("vibEnable", isChecked);
            editor = SettingsTabsFragment.prefsEditor;
            Intrinsics.checkNotNull(editor);
            editor.apply();
            AppSettings.vibEnabled = isChecked;
            break;
         case 2:
            editor = SettingsTabsFragment.prefsEditor;
            Intrinsics.checkNotNull(editor);
            editor.putBoolean("prevEnable", isChecked);
            editor = SettingsTabsFragment.prefsEditor;
            Intrinsics.checkNotNull(editor);
            editor.apply();
            AppSettings.prevEnabled = isChecked;
            break;
         case 3:
            editor = SettingsTabsFragment.prefsEditor;
            Intrinsics.checkNotNull(editor);
            editor.putBoolean("capsEnable", isChecked);
            editor = SettingsTabsFragment.prefsEditor;
            Intrinsics.checkNotNull(editor);
            editor.apply();
            AppSettings.capsEnabled = isChecked;
            break;
         case 4:
            editor = SettingsTabsFragment.prefsEditor;
            Intrinsics.checkNotNull(editor);
            // putBoolean returns the same editor, so chaining apply here does the same as the
            // two-step form used in the other cases.
            editor.putBoolean("suggestionEnable", isChecked).apply();
            AppSettings.suggestionEnabled = isChecked;
            break;
         default:
            editor = SettingsTabsFragment.prefsEditor;
            Intrinsics.checkNotNull(editor);
            editor.putBoolean("soundEnable", isChecked);
            editor = SettingsTabsFragment.prefsEditor;
            Intrinsics.checkNotNull(editor);
            // Unlike the other cases, commit writes synchronously on the calling thread; its
            // boolean result is ignored.
            editor.commit();
            AppSettings.soundEnabled = isChecked;
      }

   }
}
