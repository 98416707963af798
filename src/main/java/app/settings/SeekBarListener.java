/*
 * Converts a released seek bar's position into a stored setting: a portrait or landscape keyboard
 * height, or the suggestion text size. Heights are the fragment's default height plus or minus a
 * dp offset turned into pixels by AppSettings.dpToPx. Each result goes into a static AppSettings
 * field and, together with the raw progress, into the static SettingsTabsFragment.prefsEditor,
 * which is then committed. The fragment's bars, its defaults, its activity and that editor must
 * all be available when a touch ends.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import app.ime.AppSettings;
import app.keyboard.background.SettingsTabsFragment;

/**
 * One class serves three bars, chosen by kind. Kind 0 is heightSeekBar, kind 1 is heightLandSeekBar and
 * any other kind is levelSeekBar. Only onStopTrackingTouch changes settings, so values are saved
 * once on release and not on every drag step.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
   /**
    * Fixed at construction; it picks the bar and the stored keys for every callback.
    */
   public final int kind;
   /**
    * Supplies the bars, the default heights and the activity used for dp conversion.
    */
   public final SeekBarFragment fragment;

   public SeekBarListener(SeekBarFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Every kind only null-checks seekBar here, and that check throws on null.
      switch (this.kind) {
         case 0:
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            return;
         case 1:
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            return;
         default:
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
      }
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
      // Same null check as onProgressChanged; no state is touched.
      switch (this.kind) {
         case 0:
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            return;
         case 1:
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            return;
         default:
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
      }
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
      // Checked once for all three kinds, so a null bar fails before any setting changes.
      Intrinsics.checkNotNullParameter(seekBar, "seekBar");
      SharedPreferences.Editor editor;
      Context context;
      Context appContext;
      int base;
      int step;
      switch (kind) {
         case 0:
            ProgressBar heightBar = fragment.heightSeekBar;
            Intrinsics.checkNotNull(heightBar);
            int progress = heightBar.getProgress();
            // Portrait mapping: step 0 subtracts 20 dp, step 1 keeps defaultHeight, steps 2, 3 and
            // 4 add 60, 110 and 160 dp, and any other step keeps defaultHeight. For example,
            // defaultHeight 500 at step 3 stores 500 + dpToPx(110).
            step = SeekBarFragment.toStepIndex(progress);
            if (step != 0) {
               if (step != 1) {
                  if (step != 2) {
                     if (step != 3) {
                        if (step != 4) {
                           // Unknown steps land on defaultHeight, so keyboardHeight is assigned on
                           // every path.
                           AppSettings.keyboardHeight = fragment.defaultHeight;
                        } else {
                           base = fragment.defaultHeight;
                           // getActivity returns null once the fragment is detached; checkNotNull
                           // then throws before the height changes.
                           context = fragment.getActivity();
                           Intrinsics.checkNotNull(context);
                           appContext = context.getApplicationContext();
                           Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
                           // Offsets are given in dp and converted on each call, so the added
                           // pixels follow the current screen density.
                           AppSettings.keyboardHeight = AppSettings.dpToPx(appContext, 160.0F) + base;
                        }
                     } else {
                        base = fragment.defaultHeight;
                        context = fragment.getActivity();
                        Intrinsics.checkNotNull(context);
                        appContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
                        AppSettings.keyboardHeight = AppSettings.dpToPx(appContext, 110.0F) + base;
                     }
                  } else {
                     base = fragment.defaultHeight;
                     context = fragment.getActivity();
                     Intrinsics.checkNotNull(context);
                     appContext = context.getApplicationContext();
                     Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
                     AppSettings.keyboardHeight = AppSettings.dpToPx(appContext, 60.0F) + base;
                  }
               } else {
                  AppSettings.keyboardHeight = fragment.defaultHeight;
               }
            } else {
               base = fragment.defaultHeight;
               context = fragment.getActivity();
               Intrinsics.checkNotNull(context);
               appContext = context.getApplicationContext();
               Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
               // Only step 0 goes below defaultHeight; nothing clamps the difference.
               AppSettings.keyboardHeight = base - AppSettings.dpToPx(appContext, 20.0F);
            }

            // The raw progress, not the step, is saved next to the pixel height.
            AppSettings.progressDefault = progress;
            editor = SettingsTabsFragment.prefsEditor;
            Intrinsics.checkNotNull(editor);
            editor.putInt("keyboardHeight", AppSettings.keyboardHeight);
            editor = SettingsTabsFragment.prefsEditor;
            Intrinsics.checkNotNull(editor);
            editor.putInt("progressDefault", progress);
            editor = SettingsTabsFragment.prefsEditor;
            Intrinsics.checkNotNull(editor);
            // Both puts go out in one synchronous commit, so the height and its progress are
            // written together; the result is ignored.
            editor.commit();
            return;
         case 1:
            ProgressBar landBar = fragment.heightLandSeekBar;
            Intrinsics.checkNotNull(landBar);
            int landProgress = landBar.getProgress();
            // This mapping differs from the portrait one. Here step 2 is the default, 0 and 1
            // subtract 20 and 10 dp, and 3 and 4 add 20 and 40 dp. Other steps fall back to
            // defaultHeightLand.
            step = SeekBarFragment.toStepIndex(landProgress);
            if (step != 0) {
               if (step != 1) {
                  if (step != 2) {
                     if (step != 3) {
                        if (step != 4) {
                           // Any other step keeps defaultHeightLand, so this field
                           // always gets set, like keyboardHeight above.
                           AppSettings.keyboardHeightLand = fragment.defaultHeightLand;
                        } else {
                           base = fragment.defaultHeightLand;
                           context = fragment.getActivity();
                           Intrinsics.checkNotNull(context);
                           appContext = context.getApplicationContext();
                           Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
                           AppSettings.keyboardHeightLand = AppSettings.dpToPx(appContext, 40.0F) + base;
                        }
                     } else {
                        base = fragment.defaultHeightLand;
                        context = fragment.getActivity();
                        Intrinsics.checkNotNull(context);
                        appContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
                        AppSettings.keyboardHeightLand = AppSettings.dpToPx(appContext, 20.0F) + base;
                     }
                  } else {
                     AppSettings.keyboardHeightLand = fragment.defaultHeightLand;
                  }
               } else {
                  base = fragment.defaultHeightLand;
                  context = fragment.getActivity();
                  Intrinsics.checkNotNull(context);
                  appContext = context.getApplicationContext();
                  Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
                  AppSettings.keyboardHeightLand = base - AppSettings.dpToPx(appContext, 10.0F);
               }
            } else {
               base = fragment.defaultHeightLand;
               context = fragment.getActivity();
               Intrinsics.checkNotNull(context);
               appContext = context.getApplicationContext();
               Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
               AppSettings.keyboardHeightLand = base - AppSettings.dpToPx(appContext, 20.0F);
            }

            // Stored under separate Land keys, so portrait and landscape heights do not overwrite
            // each other.
            AppSettings.progressDefaultLand = landProgress;
            editor = SettingsTabsFragment.prefsEditor;
            Intrinsics.checkNotNull(editor);
            editor.putInt("keyboardHeightLand", AppSettings.keyboardHeightLand);
            editor = SettingsTabsFragment.prefsEditor;
            Intrinsics.checkNotNull(editor);
            editor.putInt("progressDefaultLand", landProgress);
            editor = SettingsTabsFragment.prefsEditor;
            Intrinsics.checkNotNull(editor);
            // Same single synchronous commit as the portrait case.
            editor.commit();
            return;
         default:
            // As with the height bars, a null levelBar makes checkNotNull throw before anything is
            // saved.
            ProgressBar levelBar = fragment.levelSeekBar;
            Intrinsics.checkNotNull(levelBar);
            // Progress is offset by 10, so progress 0 gives size 10 and progress 14 gives 24; this
            // bar has no step mapping.
            AppSettings.suggestionTextSize = levelBar.getProgress() + 10;
            editor = SettingsTabsFragment.prefsEditor;
            Intrinsics.checkNotNull(editor);
            // Values already saved are found only under this exact key, so it must stay spelled as
            // written.
            editor.putInt("suggetiontextsize", AppSettings.suggestionTextSize);
            editor = SettingsTabsFragment.prefsEditor;
            Intrinsics.checkNotNull(editor);
            // commit runs synchronously on the UI thread that delivers the touch event.
            editor.commit();
      }

   }
}
