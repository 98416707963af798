// Stand-in for the Mobile Ads SDK's initialisation-complete callback binder under the name
// StartActivity uses.
package com.google.android.gms.internal.ads;

import app.ads.AdsInitializer;

public final class cm {
    public cm(int kind, AdsInitializer manager) {
    }
}
