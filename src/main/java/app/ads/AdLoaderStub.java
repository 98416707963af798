package app.ads;

import android.os.Parcel;

import com.google.android.gms.internal.ads.L5;
import com.google.android.gms.internal.ads.M5;

/**
 * Server side of the loader binder: incoming codes 1–5 are dispatched to the AdLoader methods.
 */
public abstract class AdLoaderStub extends L5 implements AdLoader {
    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final boolean R3(int code, Parcel parcel, Parcel parcel2) {
        String responseId;
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            return false;
                        }
                        AdRequestParcel request = (AdRequestParcel) M5.a(parcel, AdRequestParcel.CREATOR);
                        // The read order must match the sender: the request first, then the count.
                        int count = parcel.readInt();
                        M5.b(parcel);
                        loadAdAt(request, count);
                        parcel2.writeNoException();
                    } else {
                        responseId = getAdUnitId();
                        parcel2.writeNoException();
                        parcel2.writeString(responseId);
                    }
                } else {
                    // Booleans go over the wire as an int, 1 or 0.
                    int testMode = isTestMode() ? 1 : 0;
                    parcel2.writeNoException();
                    ClassLoader classLoader = M5.a;
                    parcel2.writeInt(testMode);
                }
            } else {
                responseId = getResponseId();
                parcel2.writeNoException();
                parcel2.writeString(responseId);
            }
        } else {
            AdRequestParcel request2 = (AdRequestParcel) M5.a(parcel, AdRequestParcel.CREATOR);
            M5.b(parcel);
            requestAd(request2);
            parcel2.writeNoException();
        }
        return true;
    }
}
