package startup

import android.view.View
import com.app.keyboard.ui.activities.splash.StartActivity

/** The splash's Start button (kind 0): the app-open ad if one is loaded, then the next screen. */
class StartClickListener(val activity: StartActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.showAppOpenAdOrStart()
    }
}
