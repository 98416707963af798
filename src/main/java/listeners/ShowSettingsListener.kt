package listeners

import app.ads.AdClosedListener
import app.keyboard.background.SettingsTabsFragment
import com.app.keyboard.MainActivity

/** Shows the settings tab once the interstitial in front of it is closed (or never shown). */
class ShowSettingsListener(val activity: MainActivity, val color: Int, val selectedColor: Int) :
    AdClosedListener {

    override fun onAdClosed() {
        activity.showFragment(SettingsTabsFragment())
        activity.applyThemeColors(color, color, color, color, selectedColor)
    }
}
