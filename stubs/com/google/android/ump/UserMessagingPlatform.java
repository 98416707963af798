// Stand-in for the consent SDK's form entry point (UserMessagingPlatform). No consent form is
// required, so none is shown and the listener is told at once, with no error.
package com.google.android.ump;

import android.app.Activity;

public final class UserMessagingPlatform {
    public interface OnConsentFormDismissedListener {
        /** error is null when the form went well or was not needed. */
        void onConsentFormDismissed(String error);
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
