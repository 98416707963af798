/*
 * Generates the keyboard background images when activity.keyboardImageFile does not exist. It
 * applies theme 0, stores the screen size in AppSettings, and decodes the first asset under
 * "backgroundblank" twice: once scaled into keyboard_image.png and once into
 * keyboard_image_land.png, both in the app files directory. Each image has its own try block that
 * swallows every exception, so one file can be written while the other fails. Afterwards it always
 * loads the English dictionary and sets AppSettings.initialized. invoke makes a fresh instance
 * through create and runs invokeSuspend directly on the calling thread.
 */
package app.keyboard.controls;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import app.ime.AppSettings;

import com.app.keyboard.MainActivity;
import com.bumptech.glide.manager.DictionaryLock;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 *
 * Writes the blank keyboard background images for portrait and landscape when they are missing,
 * then loads the dictionary
 *
 */
public final class BackgroundImageWriter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DictionaryLock dictionaryLock;
    /**
     * Supplies the existence check file, the application context and the dictionary loader used by
     * invokeSuspend.
     */
    public final MainActivity activity;

    /**
     * Sets the values of the fields that are copied
     * @param mainActivity MainActivity
     * @param dictionaryLock DictionaryLock
     * @param completion Continuation
     */
    public BackgroundImageWriter(MainActivity mainActivity, DictionaryLock dictionaryLock, Continuation completion)
    {
        // Arity 2 matches the two arguments of Function2.invoke.
        super(2, completion);
        this.activity = mainActivity;
        this.dictionaryLock = dictionaryLock;
    }

    /**
     * Writes the background images sized to the device and loads the dictionary
     * @return Unit.INSTANCE
     */
    @Override
    public final Object invokeSuspend(Object result)
    {
        // Rethrows at once if the resumed result carries a failure, before any file is touched.
        ResultKt.throwOnFailure(result);
        // Image generation runs only while the check file is missing, but the dictionary load
        // below runs on every call.
        if(!activity.keyboardImageFile.exists())
        {
            Context appContext = activity.getApplicationContext();
            AppSettings.applyTheme(appContext, 0);
            DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
            // The two scaling steps below read these static fields, so they must be set first.
            AppSettings.screenWidth = displayMetrics.widthPixels;
            AppSettings.screenHeight = displayMetrics.heightPixels;
            Bitmap bitmap = null;
            Bitmap scaledBitmap;
            File file;

            file = new File((new java.lang.StringBuilder()).append(appContext.getFilesDir().getAbsolutePath()).append("/keyboard_image.png").toString());

            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize is computed from these options and the target size, then
                // inJustDecodeBounds is turned off so decodeStream returns a real bitmap rather
                // than only bounds.
                options.inJustDecodeBounds = true;
                options.inSampleSize = AppSettings.calculateInSampleSize(options, AppSettings.screenWidth,    (int)appContext.getResources().getDimension(0x7f0700b6));
                options.inJustDecodeBounds = false;
                AssetManager assetManager = appContext.getAssets();
                // Opens whichever name comes first in the asset listing of "backgroundblank"; an
                // empty folder throws ArrayIndexOutOfBoundsException, which the catch below
                // swallows, so no portrait file is written.
                try (InputStream assetStream = assetManager.open((new java.lang.StringBuilder()).append("backgroundblank/").append(appContext.getAssets().list("backgroundblank")[0]).toString())) {
                    bitmap = BitmapFactory.decodeStream(assetStream, new Rect(0, 0, 0, 0), options);
                }
                // Scales to exactly screenWidth by the dimension resource height, ignoring aspect
                // ratio and with filtering off; for example, a 1080-pixel-wide screen gives a
                // 1080-wide image.
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, AppSettings.screenWidth, (int)appContext.getResources().getDimension(0x7f0700b6), false);
                // PNG is lossless, so compress ignores this quality value.
                int quality = 100;
                // try-with-resources closes the output stream even when compress throws.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    scaledBitmap.compress(Bitmap.CompressFormat.PNG, quality, fileOutputStream);
                }
            }
            catch(java.lang.Exception exception)
            {
            }

            // The landscape file is built from the same first asset, with a second dimension
            // resource.
            file = new File((new java.lang.StringBuilder()).append(appContext.getFilesDir().getAbsolutePath()).append("/keyboard_image_land.png").toString());
            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                options.inSampleSize = AppSettings.calculateInSampleSize(options, AppSettings.screenWidth, (int)appContext.getResources().getDimension(0x7f0700b8));
                options.inJustDecodeBounds = false;
                AssetManager assetManager = appContext.getAssets();
                try (InputStream assetStream = assetManager.open((new java.lang.StringBuilder()).append("backgroundblank/").append(appContext.getAssets().list("backgroundblank")[0]).toString())) {
                    bitmap = BitmapFactory.decodeStream(assetStream, new Rect(0, 0, 0, 0), options);
                }
                // Uses screenHeight as the width, so the landscape image spans the display's
                // longer side as captured in portrait metrics.
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, AppSettings.screenHeight, (int)appContext.getResources().getDimension(0x7f0700b8), false);
                int quality = 100;
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    scaledBitmap.compress(Bitmap.CompressFormat.PNG, quality, fileOutputStream);
                }
            }
            catch(java.lang.Exception exception)
            {
            }
        }
        // A NullPointerException from the loader is swallowed so that initialized is still set
        // below.
        try
        {
            activity.loadEnglishDictionary();
        }
        catch(java.lang.NullPointerException e)
        {
        }
        // Set whether or not the images or the dictionary succeeded.
        AppSettings.initialized = true;
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        // create copies the captured activity and lock into a new instance tied to p2; p1 is not
        // used.
        BackgroundImageWriter writer = (BackgroundImageWriter) (this).create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // Runs the body synchronously with Unit as the resumed value; there is no suspension
        // point.
        writer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion)
    {
        // The copy shares the same activity and lock objects, not clones.
        return new BackgroundImageWriter(activity, dictionaryLock, completion);
    }

}
