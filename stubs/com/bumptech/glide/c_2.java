// Stand-in for the Mobile Ads banner loader under the name DiyKeyboardActivity uses (not Glide). Ads
// never fill: the banner request fails with "No fill." and the container stays empty.
package com.bumptech.glide;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public final class c_2 {
    public static void r(Activity activity, FrameLayout container) {
        Log.d("Ads", "Banner failed to load: No fill.");
    }
}
