/*
 * Coroutine body that scales a cropped bitmap to the keyboard's size and writes it as a PNG in the
 * app's files directory. invoke builds a fresh task with create and runs invokeSuspend.
 * invokeSuspend records the screen size in AppSettings, picks the portrait or landscape target
 * from the activity's portraitMode, replaces the holder's bitmap with the scaled one and saves it.
 * The result is the Boolean returned by compress, or Unit when the file stream throws an
 * IOException.
 */
package app.keyboard.actions;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import app.ime.AppSettings;
import com.app.keyboard.ui.activities.PhotoCropActivity;

import common.ObjectHolder;

import coroutines.SuspendBlock;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class SaveCroppedImageTask extends SuspendBlock implements Function2<Object, Object, Object> {
    public final PhotoCropActivity activity;
    /**
     * The holder's value must be a Bitmap on entry and is overwritten with the scaled bitmap, so
     * any code sharing the holder sees the resized image afterward.
     */
    public final ObjectHolder bitmapHolder;

    public SaveCroppedImageTask(Continuation completion, ObjectHolder holder, PhotoCropActivity photoCropActivity) {
        super(2, completion);
        this.activity = photoCropActivity;
        this.bitmapHolder = holder;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        // Each run works on a fresh copy of the task, built by create() for the given completion.
        return ((SaveCroppedImageTask) create((Continuation) continuationArg, scope)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        PhotoCropActivity photoCropActivity = this.activity;
        return new SaveCroppedImageTask(completion, this.bitmapHolder, photoCropActivity);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean compress;
        // Rethrows if the resumed result carries a failure, before any file work starts.
        kotlin.ResultKt.throwOnFailure(result);
        PhotoCropActivity photoCropActivity = this.activity;
        DisplayMetrics displayMetrics = photoCropActivity.getResources().getDisplayMetrics();
        AppSettings.screenWidth = displayMetrics.widthPixels;
        AppSettings.screenHeight = displayMetrics.heightPixels;
        // Both paths are built up front, but each run writes only one of them, chosen by
        // portraitMode.
        File portraitFile = new File(photoCropActivity.getFilesDir().getAbsolutePath() + "/keyboard_image.png");
        File landscapeFile = new File(photoCropActivity.getFilesDir().getAbsolutePath() + "/keyboard_image_land.png");
        try {
            boolean portrait = this.activity.portraitMode;
            ObjectHolder holder = this.bitmapHolder;
            if (portrait) {
                Bitmap bitmap = (Bitmap) holder.value;
                int width = AppSettings.screenWidth;
                // Scales to the full screen width by the portrait keyboard height, e.g. a 1080 x
                // 2340 screen with keyboardHeight 700 gives a 1080 x 700 image; passing false
                // turns off bilinear filtering.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, AppSettings.keyboardHeight, false);
                Intrinsics.checkNotNullExpressionValue(scaledBitmap, "createScaledBitmap(...)");
                holder.value = scaledBitmap;
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                try (FileOutputStream out = new FileOutputStream(portraitFile)) {
                    // PNG is lossless, so the quality 100 is ignored; try-with-resources closes
                    // the stream even when compress returns false.
                    compress = scaledBitmap.compress(compressFormat, 100, out);
                }
            } else {
                Bitmap bitmap = (Bitmap) holder.value;
                // Landscape uses screenHeight as the width, paired with keyboardHeightLand, e.g.
                // 2340 x keyboardHeightLand for the screen above.
                int landscapeWidth = AppSettings.screenHeight;
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, landscapeWidth, AppSettings.keyboardHeightLand, false);
                Intrinsics.checkNotNullExpressionValue(scaledBitmap, "createScaledBitmap(...)");
                holder.value = scaledBitmap;
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                try (FileOutputStream out = new FileOutputStream(landscapeFile)) {
                    compress = scaledBitmap.compress(compressFormat, 100, out);
                }
            }
            return Boolean.valueOf(compress);
        } catch (IOException e) {
            // If the file cannot be opened or closed, the result is Unit rather than a Boolean.
            return kotlin.Unit.INSTANCE;
        }
    }
}
