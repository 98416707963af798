// Stand-in for com.flask.colorpicker.builder.ColorPickerClickListener (QuadFlask colour picker,
// not served) under the name the code uses: told the picked colour when the dialog's OK is pressed.
package Z1;

public interface a_2 {
    void a(int color, Integer[] colors);
}
