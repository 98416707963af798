package app.ui;

import app.dictionary.AnimationCallback;
import app.dictionary.OperationListDialog;

/**
 * Locks an OperationListDialog against touches and Back while its entrance animation runs.
 */
public final class EntranceCallback implements AnimationCallback {
    public final int kind;
    public final OperationListDialog dialog;

    public EntranceCallback(int kind, OperationListDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onStart() {
        dialog.locked = true;
    }

    @Override
    public final void onEnd() {
        dialog.locked = false;
    }
}
