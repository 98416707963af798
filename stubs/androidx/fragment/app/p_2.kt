// Stand-in for androidx.fragment.app.Fragment under the name the code uses: the renamed callbacks and calls hand on to it.
package androidx.fragment.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.HostActivity

open class p_2 : Fragment() {
    /** onCreateView */
    open fun u(inflater: LayoutInflater, container: ViewGroup?): View? = null

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        u(inflater, container)

    /** onActivityResult */
    open fun r(requestCode: Int, resultCode: Int, data: Intent?) {}

    @Suppress("OVERRIDE_DEPRECATION")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = r(requestCode, resultCode, data)

    /** onResume */
    open fun z() = super.onResume()

    final override fun onResume() = z()

    /** requireActivity(): every host of these fragments is a g.h */
    fun D(): g.h = requireActivity() as g.h

    /** requireContext() */
    fun E(): Context = requireContext()

    /** getActivity() */
    fun e(): HostActivity? = activity as HostActivity?

    /** getContext() */
    fun i(): Context? = context

    /** startActivityForResult */
    @Suppress("DEPRECATION")
    fun J(intent: Intent, requestCode: Int) = startActivityForResult(intent, requestCode)

    /** isAdded() */
    fun n(): Boolean = isAdded
}
