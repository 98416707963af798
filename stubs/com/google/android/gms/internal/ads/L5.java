// Stand-in for the Mobile Ads SDK's base binder stub under the name app/ads uses: checks the
// interface token, then hands the call to R3.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class L5 extends Binder implements IInterface {
    public L5(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return R3(code, data, reply);
    }

    public boolean R3(int code, Parcel data, Parcel reply) throws RemoteException {
        return false;
    }
}
