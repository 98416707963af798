/*
 * Routes clicks in the DIY keyboard editor to one of eight behaviours, chosen by an int mode fixed
 * when the listener is built. Mode 0 opens a photo-source dialog, 1 switches editing to landscape
 * and 2 goes back. Mode 3 clears the background-colour override for the current orientation, 4 to
 * 6 switch between the tool, size and font panels, and any other mode switches to portrait. The
 * two orientation branches update the buttons, show a progress dialog and post two delayed
 * DiyKeyboardAction runs. The activity's landscapeMode field is the shared state that case 3 and
 * DiyItemClickListener read.
 */
package app.keyboard.actions;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import databinding.DiyKeyboardBinding;
import app.dictionary.OperationListDialog;
import app.dictionary.PopupAnimator;
import app.ime.AppSettings;
import app.input.KeyboardTask;
import com.app.keyboard.ui.activities.DiyKeyboardActivity;
import com.google.android.gms.internal.ads.TripleHolder;

import kotlin.jvm.internal.Intrinsics;

public final class DiyClickListener implements View.OnClickListener {
	/**
	 * Picks the onClick branch: values 0 to 6 have their own case, and any other value runs the
	 * portrait branch in default.
	 */
	public final int mode;
	public final DiyKeyboardActivity activity;
	
	public DiyClickListener(DiyKeyboardActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	
	@Override
    public final void onClick(View view) {
		DiyKeyboardActivity activity = this.activity;
	    switch(mode) {
			case 0: {
				// checkNotNullParameter throws NullPointerException when activity is null, and
				// every branch repeats this check before touching it.
				Intrinsics.checkNotNullParameter(activity, "this$0");
				String[] items = {"Take Photo", "Choose From Library", "Cancel"};
				// The buttons stay disabled while the photo dialog is open; the DiyDismissListener
				// attached below calls enableButtons when the dialog closes.
				activity.disableButtons();
				OperationListDialog dialog = new OperationListDialog(activity, items);
				dialog.titleText = "Select Photo";
				dialog.titleBackgroundColor = activity.getResources().getColor(2131099648);
				PopupAnimator animator = new PopupAnimator(0);
				// Only the entrance animation gets an explicit 1000 ms duration; the exit animator
				// is left as constructed.
				animator.duration = 1000L;
				dialog.entranceAnimator = animator;
				dialog.exitAnimator = new PopupAnimator(1);
				dialog.show();
				dialog.setOnDismissListener(new DiyDismissListener(activity));
				// The item listener is set after show() and receives the same items array, the
				// activity and this dialog.
				dialog.listener = new TripleHolder(items, activity, dialog);
				return;
			}
		    case 1: {
				Intrinsics.checkNotNullParameter(activity, "this$0");
				// In the landscape branch, preview becomes clickable and reset does not, the
				// reverse of the default branch.
				activity.setLandscapeMode(true);
				View previewButton = activity.previewButton;
				Intrinsics.checkNotNull(previewButton);
				previewButton.setClickable(true);
				View resetButton = activity.resetButton;
				Intrinsics.checkNotNull(resetButton);
				resetButton.setClickable(false);
				// The toggle button is shown only once a landscape photo is set, while
				// ivToggleOnOff is made visible on both paths.
				if (!AppSettings.isLandscapePhotoSet) {
					View toggleButton = activity.toggleButton;
					Intrinsics.checkNotNull(toggleButton);
					toggleButton.setVisibility(View.GONE);
					DiyKeyboardBinding binding = activity.binding;
					if (binding != null) {
						binding.ivToggleOnOff.setVisibility(View.VISIBLE);
					} else {
						// Kotlin's helper always throws here, so the throw null after it is never
						// reached and only ends the branch for the compiler.
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
				} else {
					View toggleButton = activity.toggleButton;
					Intrinsics.checkNotNull(toggleButton);
					toggleButton.setVisibility(View.VISIBLE);
					DiyKeyboardBinding binding = activity.binding;
					if (binding != null) {
						binding.ivToggleOnOff.setVisibility(View.VISIBLE);
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
				}
				activity.updateButtonVisibility();
				activity.showProgressDialog();
				// Each new Handler binds to the looper of the thread handling the click; actions 2
				// and 3 fire 2000 ms and 3000 ms after the progress dialog is shown.
				new Handler().postDelayed(new DiyKeyboardAction(activity, 2), 2000L);
				new Handler().postDelayed(new DiyKeyboardAction(activity, 3), 3000L);
				// The delayed actions run only after this handler returns, so they see
				// landscapeMode as true; case 3 and DiyItemClickListener use it to choose between
				// the portrait and land preference keys.
				activity.landscapeMode = true;
				return;
			}
		    case 2: {
				Intrinsics.checkNotNullParameter(activity, "this$0");
				activity.onBackPressed();
				return;
			}
			case 3: {
				Intrinsics.checkNotNullParameter(activity, "this$0");
				// Only the current orientation's change flag and stored colour index are reset. In
				// portrait, for example, ispotraitbgcolorchange becomes false and
				// backgroundColorsetid becomes 0, while the land keys keep their values.
				if (!activity.landscapeMode) {
					AppSettings.isPortraitBgColorChange = false;
					SharedPreferences.Editor editor = activity.prefsEditor;
					Intrinsics.checkNotNull(editor);
					editor.putBoolean("ispotraitbgcolorchange", false);
				} else {
					AppSettings.isLandscapeBgColorChange = false;
					SharedPreferences.Editor editor = activity.prefsEditor;
					Intrinsics.checkNotNull(editor);
					editor.putBoolean("islandscapebgcolorchange", false);
				}
				if (!activity.landscapeMode) {
					SharedPreferences.Editor editor = activity.prefsEditor;
					Intrinsics.checkNotNull(editor);
					editor.putInt("backgroundColorsetid", 0);
				} else {
					SharedPreferences.Editor editor = activity.prefsEditor;
					Intrinsics.checkNotNull(editor);
					editor.putInt("backgroundColorsetidLand", 0);
				}
				SharedPreferences.Editor editor = activity.prefsEditor;
				Intrinsics.checkNotNull(editor);
				// The puts above stay pending in the editor until this single apply, which commits
				// them together and writes them to storage in the background.
				editor.apply();
				// KeyboardTask with mode 1 runs on AsyncTask's shared thread pool rather than the
				// serial executor, and starts only after the edits are applied.
				new KeyboardTask(activity, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
				return;
			}
			case 4: {
				Intrinsics.checkNotNullParameter(activity, "this$0");
				View toolPanel = activity.toolPanel;
				Intrinsics.checkNotNull(toolPanel);
				// Cases 4, 5 and 6 each show exactly one of the tool, size and font panels and
				// hide the other two. The shown panel's tab gets background 2131230857 and the
				// other two tabs get 2131230858.
				toolPanel.setVisibility(View.VISIBLE);
				View fontPanel = activity.fontPanel;
				Intrinsics.checkNotNull(fontPanel);
				fontPanel.setVisibility(View.GONE);
				View sizePanel = activity.sizePanel;
				Intrinsics.checkNotNull(sizePanel);
				sizePanel.setVisibility(View.GONE);
				// binding is read again before each tab; if any read finds null,
				// UninitializedPropertyAccessException is thrown before the later tabs change.
				DiyKeyboardBinding binding = activity.binding;
				if (binding != null) {
					binding.toolTab.setBackgroundResource(2131230857);
					DiyKeyboardBinding binding2 = activity.binding;
					if (binding2 != null) {
						binding2.sizeTab.setBackgroundResource(2131230858);
						DiyKeyboardBinding binding3 = activity.binding;
						if (binding3 != null) {
							binding3.fontTab.setBackgroundResource(2131230858);
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				return;
			}
			case 5: {
				Intrinsics.checkNotNullParameter(activity, "this$0");
				View toolPanel = activity.toolPanel;
				Intrinsics.checkNotNull(toolPanel);
				toolPanel.setVisibility(View.GONE);
				View fontPanel = activity.fontPanel;
				Intrinsics.checkNotNull(fontPanel);
				fontPanel.setVisibility(View.GONE);
				View sizePanel = activity.sizePanel;
				Intrinsics.checkNotNull(sizePanel);
				sizePanel.setVisibility(View.VISIBLE);
				DiyKeyboardBinding binding = activity.binding;
				if (binding != null) {
					binding.toolTab.setBackgroundResource(2131230858);
					DiyKeyboardBinding binding2 = activity.binding;
					if (binding2 != null) {
						binding2.sizeTab.setBackgroundResource(2131230857);
						DiyKeyboardBinding binding3 = activity.binding;
						if (binding3 != null) {
							binding3.fontTab.setBackgroundResource(2131230858);
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				return;
			}
			case 6: {
				Intrinsics.checkNotNullParameter(activity, "this$0");
				View toolPanel = activity.toolPanel;
				Intrinsics.checkNotNull(toolPanel);
				toolPanel.setVisibility(View.GONE);
				View fontPanel = activity.fontPanel;
				Intrinsics.checkNotNull(fontPanel);
				fontPanel.setVisibility(View.VISIBLE);
				View sizePanel = activity.sizePanel;
				Intrinsics.checkNotNull(sizePanel);
				sizePanel.setVisibility(View.GONE);
				DiyKeyboardBinding binding = activity.binding;
				if (binding != null) {
					binding.toolTab.setBackgroundResource(2131230858);
					DiyKeyboardBinding binding2 = activity.binding;
					if (binding2 != null) {
						binding2.sizeTab.setBackgroundResource(2131230858);
						DiyKeyboardBinding binding3 = activity.binding;
						if (binding3 != null) {
							binding3.fontTab.setBackgroundResource(2131230857);
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				return;
			}
			default: {
				Intrinsics.checkNotNullParameter(activity, "this$0");
				// Portrait counterpart of case 1: preview is not clickable, reset is, and the
				// toggle button depends on isPhotoSet instead of isLandscapePhotoSet.
				activity.setLandscapeMode(false);
				View previewButton = activity.previewButton;
				Intrinsics.checkNotNull(previewButton);
				previewButton.setClickable(false);
				View resetButton = activity.resetButton;
				Intrinsics.checkNotNull(resetButton);
				resetButton.setClickable(true);
				if (!AppSettings.isPhotoSet) {
					View toggleButton = activity.toggleButton;
					Intrinsics.checkNotNull(toggleButton);
					toggleButton.setVisibility(View.GONE);
					DiyKeyboardBinding binding = activity.binding;
					if (binding != null) {
						binding.ivToggleOnOff.setVisibility(View.VISIBLE);
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
				} else {
					View toggleButton = activity.toggleButton;
					Intrinsics.checkNotNull(toggleButton);
					toggleButton.setVisibility(View.VISIBLE);
					DiyKeyboardBinding binding = activity.binding;
					if (binding != null) {
						binding.ivToggleOnOff.setVisibility(View.VISIBLE);
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
				}
				activity.updateButtonVisibility();
				activity.showProgressDialog();
				// Actions 0 and 1 run after 1000 ms and 1500 ms, shorter delays than the 2000 ms
				// and 3000 ms used by the landscape branch.
				new Handler().postDelayed(new DiyKeyboardAction(activity, 0), 1000L);
				new Handler().postDelayed(new DiyKeyboardAction(activity, 1), 1500L);
				// Because it is set before the posted actions can run, they see landscapeMode as
				// false.
				activity.landscapeMode = false;
			}
		}
	}
}
