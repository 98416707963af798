package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.K5;
import com.google.android.gms.internal.ads.M5;

/**
 * Client side of the loader binder; the request is marshalled into a parcel.
 */
public final class AdLoaderProxy extends K5 implements AdLoader {
    public AdLoaderProxy(IBinder iBinder, String str, int code) {
        super(iBinder, str, code);
    }

    @Override
    public final void requestAd(AdRequestParcel request) {
        Parcel parcel = V();
        M5.c(parcel, request);
        // Uses 1, the same code AdLoaderStub.R3 maps to requestAd.
        h3(parcel, 1);
    }
}
