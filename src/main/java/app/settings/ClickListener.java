package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.ime.AppSettings;

/**
 * Kind 0 edits the key text colour and any other kind the hint colour. The current color is copied into
 * selectedIndex before showColorDialog runs, so it is already set when the dialog is built.
 */
public final class ClickListener implements View.OnClickListener {
   public final int kind;
   public final ColorPickerFragment fragment;

   public ClickListener(ColorPickerFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      int kind = this.kind;
      ColorPickerFragment fragment = this.fragment;
      switch (kind) {
         case 0:
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.selectedIndex = AppSettings.textColorCode;
            fragment.showColorDialog(true);
            break;
         default:
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.selectedIndex = AppSettings.hintColorCode;
            fragment.showColorDialog(false);
      }

   }
}
