package app.keyboard.actions;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.app.keyboard.ui.activities.PhotoCropActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import common.ObjectHolder;

import dispatch.C_2;
import dispatch.g0_2;
import dispatch.v_2;
import dispatch.y_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for the crop screen. Mode 0 delegates to the activity, and any other mode crops
 * the image and saves it in the background.
 */
public final class CropClickListener implements View.OnClickListener {
    public final int mode;
    public final PhotoCropActivity activity;

    public CropClickListener(PhotoCropActivity photoCropActivity, int i) {
        this.mode = i;
        this.activity = photoCropActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoCropActivity photoCropActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = PhotoCropActivity.zeroConstant;
                Intrinsics.checkNotNullParameter(photoCropActivity, "this$0");
                photoCropActivity.s().c();
                return;
            default:
                int i2 = PhotoCropActivity.zeroConstant;
                Intrinsics.checkNotNullParameter(photoCropActivity, "this$0");
                CropImageView cropImageView = photoCropActivity.cropView;
                // A missing crop view and a null cropped bitmap both fall through to the "Image
                // not loaded" toast.
                if (cropImageView != null) {
                    Bitmap croppedImage = cropImageView.getCroppedImage();
                    if (croppedImage != null) {
                        // Launches the scaling and saving of the cropped image in a new coroutine scope
                        ObjectHolder holder = new ObjectHolder(photoCropActivity, croppedImage, 25, false);
                        g0_2 job = new g0_2(null);
                        o5.d_2 defaultDispatcher = C_2.a;
                        P4.i scopeContext = s5.b_2.D(job, m5.o_2.a);
                        CropAndSaveTask task = new CropAndSaveTask(null, holder, photoCropActivity);
                        // Builds the context for a new coroutine. Each click gets its own scope,
                        // so repeated clicks start independent saves.
                        P4.i newContext = v_2.d(scopeContext, (3 & 1) != 0 ? P4.j_2.t : null, true);
                        o5.d_2 dispatcher = C_2.a;
                        // If newContext is not C_2.a itself and has no element under the P4.e_2.t
                        // key, C_2.a is added. Otherwise newContext is used unchanged.
                        P4.i launchContext = newContext != dispatcher && newContext.b(P4.e_2.t) == null ? newContext.h(dispatcher) : newContext;
                        h5.a_2 coroutine = new y_2(launchContext, true, 1);
                        // onClick returns right after starting the task and does not wait for the
                        // save.
                        coroutine.O(1, coroutine, task);
                        return;
                    }
                }
                Toast.makeText(photoCropActivity, "Image not loaded", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
