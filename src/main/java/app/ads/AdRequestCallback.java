/*
 * Binder interface that receives an ad result or word that the ad closed.
 */
package app.ads;

import android.os.IInterface;

public interface AdRequestCallback extends IInterface {
  void onAdResult(AdResultParcel result);

  void onAdClosed();
}
