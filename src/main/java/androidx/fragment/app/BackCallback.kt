package androidx.fragment.app

import android.app.Activity
import android.view.View
import android.widget.RatingBar
import androidx.activity.OnBackPressedCallback
import app.keyboard.controls.MainMenuClickListener
import app.keyboard.controls.MarketRatingListener
import com.app.keyboard.MainActivity
import com.app.keyboard.R

/**
 * The app's Back handlers. Kind 1 shows home's exit sheet, whose Exit button ends the app and
 * whose stars open the store page; kind 2 (search box) and kind 3 (setup wizard) close the screen.
 */
class BackCallback(val activity: Activity, val kind: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            1 -> {
                val home = activity as MainActivity
                val sheet = home.exitDialog
                sheet.findViewById<View>(R.id.exitYes)!!.setOnClickListener(MainMenuClickListener(home, 1))
                sheet.findViewById<RatingBar>(R.id.exitRating)!!.onRatingBarChangeListener = MarketRatingListener(home)
                sheet.show()
            }
            else -> activity.finish()
        }
    }
}
