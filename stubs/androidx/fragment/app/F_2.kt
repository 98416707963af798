// Stand-in for androidx.fragment.app.FragmentManager under the name the code uses: the renamed calls hand on to the real manager.
package androidx.fragment.app

import android.os.Bundle

class F_2(val manager: FragmentManager) {
    /** saveFragmentInstanceState */
    fun W(fragment: Fragment): o_2? = manager.saveFragmentInstanceState(fragment)?.let { o_2(it.mState) }

    /** getFragment */
    fun C(bundle: Bundle, key: String): p_2? = manager.getFragment(bundle, key) as p_2?
}
