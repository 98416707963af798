package tasks

import com.app.keyboard.ui.activities.splash.StartActivity

/** Posted by the splash (kind 19): when its wait is over, the Start button replaces the progress. */
class DelayedRunnable(val kind: Int, val activity: StartActivity) : Runnable {

    override fun run() {
        activity.showStartButton()
    }
}
