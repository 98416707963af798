/*
 * Implements the receiving side of AdLoader. R3 maps an incoming code to one of five methods that
 * a subclass implements. It reads any arguments from data, then writes writeNoException followed
 * by any result into reply, in the order AdLoaderProxy expects.
 */
package app.ads;

import android.os.Parcel;

import com.google.android.gms.internal.ads.L5;
import com.google.android.gms.internal.ads.M5;

public abstract class AdLoaderStub extends L5 implements AdLoader {
    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final boolean R3(int code, Parcel data, Parcel reply) {
        String text;
        // Any code outside 1 to 5 returns false and leaves the call unhandled; every handled code
        // returns true.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            return false;
                        }
                        // Code 5 reads the request before the int count, the same order
                        // AdLoaderProxy.loadAdAt writes them.
                        AdRequestParcel request = (AdRequestParcel) M5.a(data, AdRequestParcel.CREATOR);
                        int count = data.readInt();
                        M5.b(data);
                        loadAdAt(request, count);
                        reply.writeNoException();
                    } else {
                        text = getAdUnitId();
                        reply.writeNoException();
                        reply.writeString(text);
                    }
                } else {
                    // The boolean travels as an int, 1 for true and 0 for false.
                    int testMode = isTestMode() ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(testMode);
                }
            } else {
                text = getResponseId();
                reply.writeNoException();
                reply.writeString(text);
            }
        } else {
            AdRequestParcel request = (AdRequestParcel) M5.a(data, AdRequestParcel.CREATOR);
            M5.b(data);
            requestAd(request);
            reply.writeNoException();
        }
        return true;
    }
}
