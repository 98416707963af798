package consent

import android.content.Context
import collect.ConsentConfig
import collect.ConsentPreferences
import collect.ConsentState

/** The app's one holder of the consent information (UMP); StartActivity creates it under [lock]. */
class ConsentManager(context: Context) {
    val consentInformation: ConsentState

    init {
        // the holder outlives the splash, so it keeps the application context only
        val config = ConsentConfig(context.applicationContext)
        consentInformation = ConsentState(config, ConsentPreferences(config))
    }

    companion object {
        @JvmField
        var instance: ConsentManager? = null

        @JvmField
        val lock = Any()
    }
}
