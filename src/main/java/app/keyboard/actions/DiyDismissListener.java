/*
 * Re-enables the activity's buttons whenever the observed dialog is dismissed; DiyClickListener
 * mode 0 attaches it to the photo-source dialog after disabling the buttons.
 */
package app.keyboard.actions;

import android.content.DialogInterface;

import com.app.keyboard.ui.activities.DiyKeyboardActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DiyDismissListener implements DialogInterface.OnDismissListener {
	public final DiyKeyboardActivity activity;
		
	public DiyDismissListener(DiyKeyboardActivity activity) {
		this.activity = activity;
	}
		
	@Override
	public final void onDismiss(DialogInterface dialog) {
		DiyKeyboardActivity activity = this.activity;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.enableButtons();
	}
}
