// Stand-in for the Mobile Ads SDK's full-screen ad (interstitial and app-open ad) under the name the
// code uses. Ads never fill: every load reports "No fill." on the main thread, so no ad is ever made
// or shown.
package C2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.adevents.AdLoadError;
import app.ads.AdLoadCallback;

public abstract class a_2 {
    /** Told when a shown ad goes away or cannot be shown. */
    public abstract static class Callback {
        public void onAdDismissed() {
        }

        public void onAdFailedToShow(String message) {
        }
    }

    /** Loads an interstitial for the ad unit; the stand-in has no ad to give. */
    public static void a(Context context, String adUnitId, q2.e_2 request, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new AdLoadError(3, "No fill.")));
    }

    public abstract void b(Callback callback);

    public abstract void c(Activity activity);
}
