// Stand-in for androidx.appcompat.app.AppCompatActivity (as g.h) under the name the code uses.
package base

import androidx.activity.OnBackPressedDispatcher

open class HostActivity : g.h() {
    fun getBackDispatcher(): OnBackPressedDispatcher = onBackPressedDispatcher
}
