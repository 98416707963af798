package callbacks

import com.app.keyboard.ui.activities.splash.StartActivity
import com.google.android.gms.internal.ads.Le

/** The consent update's success listener (kind 4): gathering ends without error. */
class ConsentListener(val activity: StartActivity, val kind: Int, val callback: ConsentCallback) :
    Le.SuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        callback.onConsentGatheringComplete(null)
    }
}
