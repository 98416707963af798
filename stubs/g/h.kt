// Stand-in for androidx.appcompat.app.AppCompatActivity under the name the code uses, with its back dispatcher and fragment manager.
package g

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.F_2
import androidx.lifecycle.LifecycleOwner

open class h : AppCompatActivity() {
    /** getOnBackPressedDispatcher() */
    fun s(): BackDispatcher = BackDispatcher(onBackPressedDispatcher)

    /** getSupportFragmentManager() */
    fun w(): F_2 = F_2(supportFragmentManager)

    /** OnBackPressedDispatcher under the names the code calls. */
    class BackDispatcher(private val dispatcher: OnBackPressedDispatcher) {
        /** addCallback(owner, callback) */
        fun a(owner: LifecycleOwner, callback: OnBackPressedCallback) = dispatcher.addCallback(owner, callback)

        /** onBackPressed() */
        fun c() = dispatcher.onBackPressed()
    }
}
