/*
 * Dialog button listener whose onClick returns without acting in every mode, so a click has no
 * effect beyond the dialog's own handling; the stored mode does not change the outcome.
 */
package app.keyboard.actions;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogDismissListener(int mode) {
        this.mode = mode;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }
}
