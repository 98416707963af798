package app.ads;

import com.app.keyboard.ui.activities.splash.StartActivity;

/**
 * Runs initialization on another thread or a later turn.
 */
public final class ActivityRunnable implements Runnable {
    public final AdsInitializer loader;
    public final StartActivity activity;
    public final int mode;

    public ActivityRunnable(AdsInitializer loader, StartActivity activity, int mode) {
        this.mode=mode;
        this.loader=loader;
        this.activity=activity;
    }

    @Override
    public final void run() {
        // Both modes run the same initialization under the loader's lock, serializing it against every
        // other holder of that lock.
        synchronized (loader.e) {
            loader.b(activity);
        }
    }
}
