// Stand-in for com.flask.colorpicker.builder.ColorPickerClickListener under the second name the
// code uses (ColorPickCallback implements this one); it is the same listener as Z1.a_2.
package colorpicker;

public interface ColorPickListener extends Z1.a_2 {
    void onColorChanged(int color, Integer[] colors);

    @Override
    default void a(int color, Integer[] colors) {
        onColorChanged(color, colors);
    }
}
