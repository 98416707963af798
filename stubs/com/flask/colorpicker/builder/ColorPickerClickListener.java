// Stand-in for com.flask.colorpicker.builder.ColorPickerClickListener (QuadFlask colour picker, not
// served): told the picked colour when the dialog's OK is pressed.
package com.flask.colorpicker.builder;

public interface ColorPickerClickListener {
    void onClick(int lastSelectedColor, Integer[] allColors);
}
