package callbacks

import com.app.keyboard.ui.activities.splash.StartActivity
import com.google.android.gms.internal.ads.Le
import com.google.android.ump.UserMessagingPlatform

/** The consent update's success listener (kind 4): shows the consent form if one is required. */
class ConsentListener(val activity: StartActivity, val kind: Int, val callback: ConsentCallback) :
    Le.SuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, callback)
    }
}
