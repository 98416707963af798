// Stand-in for the Mobile Ads SDK's "mute this ad" reason binder proxy under the name
// app/ads/MuteReasonStub uses: codes 1 (id) and 2 (text), as MuteReasonStub serves them.
package app.ads;

import android.os.IBinder;

import com.google.android.gms.internal.ads.K5;

public final class MuteReasonProxy extends K5 implements MuteReason {
    public MuteReasonProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }

    @Override
    public String getReasonId() {
        return h3(V(), 1).readString();
    }

    @Override
    public String getReasonText() {
        return h3(V(), 2).readString();
    }
}
