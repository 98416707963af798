// Stand-in for the Mobile Ads SDK's "mute this ad" reason binder interface under the name app/ads
// uses.
package app.ads;

import android.os.IInterface;

public interface MuteReason extends IInterface {
    String getReasonId();

    String getReasonText();
}
