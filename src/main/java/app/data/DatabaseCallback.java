package app.data;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the dictionary loads (DictionaryCopyTask kind 10) off the main thread, one after another,
 * and keeps the video controller that an ad listener hands it.
 */
public final class DatabaseCallback {
    // shared, so loads started from several screens never overlap
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    public final Context context;
    public final ExecutorService executor = LOADER;
    public Object controller;

    public DatabaseCallback(Context context) {
        this.context = context;
    }

    public final void update(Object controller) {
        this.controller = controller;
    }
}
