package startup

import android.util.Log
import app.ads.AdsInitializer
import com.app.keyboard.ui.activities.splash.StartActivity

/** Told when the Mobile Ads initialisation that the splash started has completed. */
class AdsInitListener(val activity: StartActivity) : AdsInitializer.Listener {

    override fun a(adapterStatus: Map<String, *>) {
        Log.d("ads", "initialised, adapters: " + adapterStatus.keys)
    }
}
