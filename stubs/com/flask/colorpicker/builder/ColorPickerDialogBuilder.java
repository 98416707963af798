// Stand-in for com.flask.colorpicker.builder.ColorPickerDialogBuilder (QuadFlask colour picker, not
// served): builds an AlertDialog around the picker view with the title, buttons and start colour
// the caller set.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

public final class ColorPickerDialogBuilder {
    /** The dialog builder; its P holds the title and buttons the caller fills in. */
    public final AlertBuilder builder;
    /** Start colours; initialColor[0] is the colour the picker opens with. */
    public final Integer[] initialColor = new Integer[5];
    public final ColorPickerView colorPickerView;
    /** Whether the hex box shows. */
    public boolean isColorEditVisible;

    private ColorPickerDialogBuilder(Context context) {
        this.builder = new AlertBuilder(context);
        this.colorPickerView = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public AlertDialog build() {
        AlertParams params = builder.P;
        if (initialColor[0] != null) {
            colorPickerView.setSelectedColor(initialColor[0]);
        }
        colorPickerView.setShowColorEdit(isColorEditVisible);
        builder.setTitle(params.mTitle).setView(colorPickerView)
                .setPositiveButton(params.mPositiveButtonText, params.mPositiveButtonListener)
                .setNegativeButton(params.mNegativeButtonText, params.mNegativeButtonListener);
        return builder.create();
    }

    public static final class AlertBuilder extends AlertDialog.Builder {
        public final AlertParams P = new AlertParams();

        AlertBuilder(Context context) {
            super(context);
        }
    }

    /** The dialog's title and two buttons (AlertController.AlertParams in appcompat). */
    public static final class AlertParams {
        public CharSequence mTitle;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
    }

    /** The OK button's listener: hands the picked colour on. */
    public static final class PositiveButtonListener implements DialogInterface.OnClickListener {
        public final ColorPickerDialogBuilder builder;
        public final ColorPickerClickListener listener;

        public PositiveButtonListener(ColorPickerDialogBuilder builder, ColorPickerClickListener listener) {
            this.builder = builder;
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            int color = builder.colorPickerView.getSelectedColor();
            listener.onClick(color, new Integer[]{color});
        }
    }
}
