// Stand-in for the Mobile Ads SDK's flag definitions under the name StartActivity uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class O7 {
    /** The "initialise on a background thread" flag. */
    public static final Object za = new Object();

    /** Loads the flags for this context; the stand-in has none to load. */
    public static void a(Context context) {
    }
}
