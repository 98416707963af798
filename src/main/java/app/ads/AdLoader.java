/*
 * Declares the five calls an ad loader exposes over a binder, mirrored by AdLoaderProxy and
 * AdLoaderStub.
 */
package app.ads;

import android.os.IInterface;

public interface AdLoader extends IInterface {
    void requestAd(AdRequestParcel request);

    String getResponseId();

    String getAdUnitId();

  boolean isTestMode();

  void loadAdAt(AdRequestParcel request, int count);

}
