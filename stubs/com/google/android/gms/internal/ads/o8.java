// Stand-in for the Mobile Ads SDK's flag values under the name StartActivity uses: both read false.
package com.google.android.gms.internal.ads;

public final class o8 {
    public static final o8 a = new o8();
    public static final o8 b = new o8();

    public Object p() {
        return Boolean.FALSE;
    }
}
