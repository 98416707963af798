package com.google.ads.mediation

import C2.a_2
import com.app.keyboard.ui.activities.splash.StartActivity

/** The splash's app-open ad callback (kind 2): once the ad is gone, the next screen opens. */
class AppOpenAdCallback(val kind: Int, val activity: StartActivity) : a_2.Callback() {

    override fun onAdDismissed() {
        activity.appOpenAd = null
        activity.openNextScreen()
    }

    override fun onAdFailedToShow(message: String) {
        activity.appOpenAd = null
        activity.openNextScreen()
    }
}
