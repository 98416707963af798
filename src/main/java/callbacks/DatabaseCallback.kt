package callbacks

import android.content.Intent
import app.ads.AdClosedListener
import com.app.keyboard.MainActivity

/** Opens the screen of [intent] once the interstitial in front of it is closed (or never shown). */
class DatabaseCallback(val activity: MainActivity, val kind: Int, val intent: Intent) : AdClosedListener {

    override fun onAdClosed() {
        activity.startActivity(intent)
    }
}
