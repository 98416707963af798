/*
 * Click handler for the photo crop screen, with mode choosing the button's job. Mode 0 routes the
 * click through the activity's back-press dispatcher. Any other mode takes the cropped bitmap from
 * the crop view and hands it, wrapped in an ObjectHolder, to a ClearPhotoBackgroundJob launched as
 * a coroutine on the main dispatcher. When the crop view or its cropped bitmap is missing, a short
 * toast is shown instead.
 */
package app.keyboard.actions;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.app.keyboard.ui.activities.PhotoCropActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import common.ObjectHolder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class CropClickListener implements View.OnClickListener {
    /**
     * 0 means back; every other value means crop and save.
     */
    public final int mode;
    public final PhotoCropActivity activity;

    public CropClickListener(PhotoCropActivity photoCropActivity, int mode) {
        this.mode = mode;
        this.activity = photoCropActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoCropActivity photoCropActivity = this.activity;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(photoCropActivity, "this$0");
                // Going through the dispatcher instead of finishing directly lets any enabled back
                // callbacks run first.
                photoCropActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                Intrinsics.checkNotNullParameter(photoCropActivity, "this$0");
                CropImageView cropImageView = photoCropActivity.cropView;
                // A null crop view and a null crop result both fall through to the toast below.
                if (cropImageView != null) {
                    Bitmap croppedImage = cropImageView.getCroppedImage();
                    if (croppedImage != null) {
                        // Launches the scaling and saving of the cropped image in a new coroutine scope
                        ObjectHolder holder = new ObjectHolder(photoCropActivity, croppedImage, 25, false);
                        ClearPhotoBackgroundJob task = new ClearPhotoBackgroundJob(holder, photoCropActivity);
                        // CoroutineScope(Job() + Dispatchers.Main).launch(task): each click gets its
                        // own scope, so repeated clicks start independent saves. onClick returns
                        // right after starting the task and does not wait for the save.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getMain())),
                                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                        return;
                    }
                }
                // Reached only when no crop job was started.
                Toast.makeText(photoCropActivity, "Image not loaded", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
