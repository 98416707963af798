package app.widget;

import app.dictionary.AnimationCallback;
import app.dictionary.OperationListDialog;

/**
 * Closes an OperationListDialog once its exit animation ends, blocking input until then.
 */
public final class DismissCallback implements AnimationCallback {
    public final OperationListDialog dialog;

    public DismissCallback(OperationListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onStart() {
        dialog.dismissing = true;
    }

    @Override
    public final void onEnd() {
        dialog.dismissing = false;
        dialog.dismissNow();
    }
}
