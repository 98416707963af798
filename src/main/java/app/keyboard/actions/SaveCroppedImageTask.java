package app.keyboard.actions;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import app.ime.AppSettings;
import com.app.keyboard.ui.activities.PhotoCropActivity;

import common.ObjectHolder;

import dispatch.u_2;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine body that scales the cropped bitmap and writes it as a PNG into the app's files
 * directory. The target is the portrait or landscape size.
 */
public final class SaveCroppedImageTask extends R4.g_2 implements X4.p_2 {
    public final PhotoCropActivity activity;
    public final ObjectHolder bitmapHolder;

    public SaveCroppedImageTask(P4.d_2 completion, ObjectHolder holder, PhotoCropActivity photoCropActivity) {
        super(2, completion);
        this.activity = photoCropActivity;
        this.bitmapHolder = holder;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        u_2 scope = (u_2) obj;
        // Each run works on a fresh copy of the task, built by h() for the given completion.
        return ((SaveCroppedImageTask) h((P4.d_2) obj2, scope)).m(N4.h.a);
    }

    @Override
    public final P4.d_2 h(P4.d_2 completion, Object obj) {
        PhotoCropActivity photoCropActivity = this.activity;
        return new SaveCroppedImageTask(completion, this.bitmapHolder, photoCropActivity);
    }

    @Override
    public final Object m(Object obj) {
        boolean compress;
        h4.a_2.r(obj);
        PhotoCropActivity photoCropActivity = this.activity;
        DisplayMetrics displayMetrics = photoCropActivity.getResources().getDisplayMetrics();
        // Screen size is read at save time. The landscape image uses heightPixels as its width, so
        // metrics of 1080x2340 give a landscape image 2340 pixels wide.
        AppSettings.screenWidth = displayMetrics.widthPixels;
        AppSettings.screenHeight = displayMetrics.heightPixels;
        File portraitFile = new File(photoCropActivity.getFilesDir().getAbsolutePath() + "/keyboard_image.png");
        File landscapeFile = new File(photoCropActivity.getFilesDir().getAbsolutePath() + "/keyboard_image_land.png");
        try {
            boolean portrait = this.activity.portraitMode;
            ObjectHolder holder = this.bitmapHolder;
            // Only one file is written per run. The portrait case writes keyboard_image.png at
            // screenWidth x portraitKeyboardHeight, and the other case writes
            // keyboard_image_land.png.
            if (portrait) {
                Bitmap bitmap = (Bitmap) holder.value;
                int width = AppSettings.screenWidth;
                // Passing false turns off filtering, so scaling samples pixels without smoothing.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, AppSettings.keyboardHeight, false);
                Intrinsics.checkNotNullExpressionValue(scaledBitmap, "createScaledBitmap(...)");
                // The holder now keeps the scaled bitmap in place of the cropped one.
                holder.value = scaledBitmap;
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                // PNG is lossless, so the quality value 100 has no effect. The result is whether
                // compress reported success.
                try (FileOutputStream out = new FileOutputStream(portraitFile)) {
                    compress = scaledBitmap.compress(compressFormat, 100, out);
                }
            } else {
                Bitmap bitmap2 = (Bitmap) holder.value;
                int landscapeWidth = AppSettings.screenHeight;
                Bitmap scaledBitmap2 = Bitmap.createScaledBitmap(bitmap2, landscapeWidth, AppSettings.keyboardHeightLand, false);
                Intrinsics.checkNotNullExpressionValue(scaledBitmap2, "createScaledBitmap(...)");
                holder.value = scaledBitmap2;
                Bitmap.CompressFormat compressFormat2 = Bitmap.CompressFormat.PNG;
                try (FileOutputStream out2 = new FileOutputStream(landscapeFile)) {
                    compress = scaledBitmap2.compress(compressFormat2, 100, out2);
                }
            }
            return Boolean.valueOf(compress);
        } catch (IOException e) {
            // If the file cannot be opened or closed, the result is N4.h.a rather than a Boolean.
            return N4.h.a;
        }
    }
}
