// Stand-in for the Mobile Ads SDK's settings manager (MobileAds.initialize) under the name the code
// uses: StartActivity calls it as D0_2, app/ads/ActivityRunnable as AdsInitializer. Initialisation
// completes at once with no adapters.
package app.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class AdsInitializer {
    /** Told when initialisation has completed; the stand-in reports no adapters. */
    public interface Listener {
        void a(Map<String, ?> adapterStatus);
    }

    private static final AdsInitializer instance = new AdsInitializer();

    public final Object a = new Object();
    public final ArrayList<Listener> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public final Settings f = new Settings();

    public static AdsInitializer e() {
        return instance;
    }

    /** Binds the settings service; there is none to bind. */
    public void c(Context context) {
    }

    /** Initialises on the calling thread, then tells every waiting listener. */
    public void b(Context context) {
        ArrayList<Listener> waiting;
        synchronized (a) {
            c = false;
            d = true;
            waiting = new ArrayList<>(b);
            b.clear();
        }
        for (Listener listener : waiting) {
            listener.a(d());
        }
    }

    /** The status of each mediation adapter: none here. */
    public Map<String, ?> d() {
        return Collections.emptyMap();
    }

    /** The settings binder: takes the completion callback and the adapter creator; no adapters. */
    public static final class Settings {
        public void r0(com.google.android.gms.internal.ads.cm listener) {
        }

        public void m2(com.google.android.gms.internal.ads.Qa adapterCreator) {
        }
    }
}
