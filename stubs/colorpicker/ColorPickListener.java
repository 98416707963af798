// Stand-in for com.flask.colorpicker.builder.ColorPickerClickListener under the second name the
// code uses (ColorPickCallback implements this one); it is the same listener as
// com.flask.colorpicker.builder.ColorPickerClickListener.
package colorpicker;

public interface ColorPickListener extends com.flask.colorpicker.builder.ColorPickerClickListener {
    void onColorChanged(int color, Integer[] colors);

    @Override
    default void onClick(int color, Integer[] colors) {
        onColorChanged(color, colors);
    }
}
