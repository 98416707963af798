/*
 * Implements the calling side of AdLoader. Each method writes its arguments into the parcel from
 * V(), passes it to h3 with the call's code, and reads any result back from the parcel h3 returns.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.K5;
import com.google.android.gms.internal.ads.M5;

public final class AdLoaderProxy extends K5 implements AdLoader {
    public AdLoaderProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }

    @Override
    public final void requestAd(AdRequestParcel request) {
        Parcel parcel = V();
        M5.c(parcel, request);
        h3(parcel, 1);
    }

    // The other calls use the codes AdLoaderStub.R3 maps them to: 2, 4, 3 and 5.
    @Override
    public final String getResponseId() {
        return h3(V(), 2).readString();
    }

    @Override
    public final String getAdUnitId() {
        return h3(V(), 4).readString();
    }

    @Override
    public final boolean isTestMode() {
        // The stub writes 1 for true and 0 for false, so any nonzero int reads as true.
        return h3(V(), 3).readInt() != 0;
    }

    @Override
    public final void loadAdAt(AdRequestParcel request, int count) {
        Parcel parcel = V();
        M5.c(parcel, request);
        // The arguments go in the order AdLoaderStub.R3 reads them for code 5: the request first,
        // then the count.
        parcel.writeInt(count);
        h3(parcel, 5);
    }
}
