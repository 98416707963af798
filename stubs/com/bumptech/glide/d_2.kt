// Stand-in for androidx.viewbinding.ViewBindings under the name the code uses.
package com.bumptech.glide

import android.view.View
import android.view.ViewGroup

object d_2 {
    /** findChildViewById: the view with this id among the root's descendants, not the root itself. */
    @JvmStatic
    fun <T : View> g(rootView: View, id: Int): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<T>(id)
            if (view != null) return view
        }
        return null
    }
}
