package callbacks

import android.util.Log
import com.app.keyboard.ui.activities.splash.StartActivity
import com.google.android.gms.internal.ads.Le
import com.google.android.ump.UserMessagingPlatform

/**
 * The end of consent gathering. Kind 16 (on the StartActivity) hears that the consent form is done
 * or was not needed, starts the ads when consent allows it and asks for the app's permissions;
 * kind 10 (on a kind-16 callback) is the update's failure listener and ends gathering with the error.
 */
class ConsentCallback(val kind: Int, val target: Any) : UserMessagingPlatform.OnConsentFormDismissedListener,
    Le.FailureListener {

    override fun onConsentInfoUpdateFailure(message: String) {
        (target as ConsentCallback).onConsentFormDismissed(message)
    }

    /** [error] is null when the consent information is up to date. */
    override fun onConsentFormDismissed(error: String?) {
        val activity = target as StartActivity
        if (error != null) Log.w("consent", error)
        if (activity.googleMobileAdsConsentManager.consentInformation.hasConsent()) {
            activity.initializeAds()
        }
        activity.requestPermissions()
    }
}
