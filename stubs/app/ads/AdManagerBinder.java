// Stand-in for the Mobile Ads SDK's ad manager binder (IAdManager) under the name
// app/ads/DelegatingAdListener uses.
package app.ads;

import android.os.RemoteException;

public interface AdManagerBinder {
    ControllerBinder getController() throws RemoteException;
}
