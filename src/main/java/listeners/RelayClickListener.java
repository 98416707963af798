package listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dictionary.OperationListDialog;
import clipboard.ClipboardItem;
import com.app.keyboard.services.SimpleIME;

/**
 * One click listener for several small jobs, picked by kind; target is what the job acts on. 4
 * pastes a clipboard item (may be null) into the field being edited. 5 asks a fragment for a photo
 * from the camera (request 100) or the gallery (request 98). 6 goes back from an activity. Any
 * other kind closes an OperationListDialog on a tap outside its content, when that is allowed.
 */
public final class RelayClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RelayClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4: {
                ClipboardItem item = (ClipboardItem) target;
                if (item != null) {
                    SimpleIME.instance.getCurrentInputConnection().commitText(item.content, 1);
                }
                return;
            }
            case 5: {
                Fragment fragment = (Fragment) target;
                String[] items = {"Take Photo", "Choose From Library", "Cancel"};
                new AlertDialog.Builder(fragment.requireContext()).setTitle("Select Photo").setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 100);
                    } else if (which == 1) {
                        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 98);
                    }
                }).show();
                return;
            }
            case 6:
                ((Activity) target).onBackPressed();
                return;
            default: {
                OperationListDialog dialog = (OperationListDialog) target;
                if (dialog.canceledOnOutside) {
                    dialog.dismiss();
                }
            }
        }
    }
}
