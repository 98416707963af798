/*
 * Holds a mute reason's id and text in this process and answers binder queries for them by code.
 * asInterface turns a received binder into a MuteReason, either the local object or a wrapper.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.L5;

public final class MuteReasonStub extends L5 implements MuteReason {
    public final String reasonId;
    public final String reasonText;

    public MuteReasonStub(String reasonId, String reasonText) {
        super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        this.reasonId = reasonId;
        this.reasonText = reasonText;
    }

    /**
     * A null binder yields null. A binder whose local interface is a MuteReason is returned as is;
     * any other binder is wrapped in a MuteReasonProxy with the same descriptor.
     */
    public static MuteReason asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        return localInterface instanceof MuteReason ? (MuteReason) localInterface : new MuteReasonProxy(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason", 0);
    }

    @Override
    public final boolean R3(int code, Parcel data, Parcel reply) {
        // Code 1 replies with reasonId and code 2 with reasonText, each after writeNoException;
        // any other code returns false.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            reply.writeNoException();
            reply.writeString(reasonText);
        } else {
            reply.writeNoException();
            reply.writeString(reasonId);
        }
        return true;
    }

    @Override
    public final String getReasonId() {
        return this.reasonId;
    }

    @Override
    public final String getReasonText() {
        return this.reasonText;
    }
}
