// Stand-in for the OK-button wrapper of com.flask.colorpicker.builder.ColorPickerDialogBuilder
// (QuadFlask colour picker, not served) under the name the code uses: hands the picked colour on.
package A2;

import android.content.DialogInterface;

public final class e_2 implements DialogInterface.OnClickListener {
    public final Z1.b_2 builder;
    public final Z1.a_2 listener;

    public e_2(Z1.b_2 builder, Z1.a_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.c.getSelectedColor();
        listener.a(color, new Integer[]{color});
    }
}
