package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.ime.AppSettings;

/**
 * Kind 0 edits the key text colour and any other kind the hint colour. The current color is copied into
 * selectedColor before showColorDialog runs, so it is already set when the dialog is built.
 */
public final class ColorButtonClickListener implements View.OnClickListener {
   public final int kind;
   public final ColorPickerFragment fragment;

   public ColorButtonClickListener(ColorPickerFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      switch (kind) {
         case 0:
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.selectedColor = AppSettings.textColorCode;
            fragment.showColorDialog(true);
            break;
         default:
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.selectedColor = AppSettings.hintColorCode;
            fragment.showColorDialog(false);
      }

   }
}
