// Stand-in for the colour-picker dialog's AlertController.AlertParams under the name the code uses:
// the title and the two buttons the picker dialog is built with.
package g;

import android.content.DialogInterface;

public final class b_2 {
    public CharSequence d;
    public CharSequence f;
    public DialogInterface.OnClickListener g;
    public CharSequence h;
    public DialogInterface.OnClickListener i;
}
