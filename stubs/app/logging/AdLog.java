// Stand-in for the Mobile Ads SDK's logger under the name app/ads/DelegatingAdListener uses.
package app.logging;

import android.util.Log;

public final class AdLog {
    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
