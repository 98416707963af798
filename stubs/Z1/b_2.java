// Stand-in for com.flask.colorpicker.builder.ColorPickerDialogBuilder (QuadFlask colour picker, not
// served) under the name the code uses: builds an AlertDialog around the picker view with the
// title, buttons and start colour the caller set.
package Z1;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class b_2 {
    /** The dialog builder; its u holds the title and buttons the caller fills in. */
    public final Params a;
    /** Start colours; k[0] is the colour the picker opens with. */
    public final Integer[] k = new Integer[5];
    public final Y1.c_2 c;
    /** Whether the hex box shows. */
    public boolean j;

    private b_2(Context context) {
        this.a = new Params(context);
        this.c = new Y1.c_2(context);
    }

    public static b_2 b(Context context) {
        return new b_2(context);
    }

    public AlertDialog a() {
        g.b_2 params = a.u;
        if (k[0] != null) {
            c.setSelectedColor(k[0]);
        }
        c.setShowColorEdit(j);
        a.setTitle(params.d).setView(c).setPositiveButton(params.f, params.g).setNegativeButton(params.h, params.i);
        return a.create();
    }

    public static final class Params extends AlertDialog.Builder {
        public final g.b_2 u = new g.b_2();

        Params(Context context) {
            super(context);
        }
    }
}
