package app.keyboard.background

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.p
import com.app.keyboard.R
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.adapters.KeyBackgroundAdapter
import animators.ListItemAnimator
import clipboard.ImageKeys

/**
 * Grid of key background images taken from ImageKeys.imageKeys.
 */
class ItemGridFragment : p() {
    private var adapter: KeyBackgroundAdapter? = null
    private var recyclerView: RecyclerView? = null

    override fun u(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.item_layout, null)
        recyclerView = view.findViewById(R.id.item_list)
        // The ImageKeys list is passed to the adapter directly; this fragment adds no items of its
        // own.
        val keyBackGrounds = ImageKeys.imageKeys
        adapter = KeyBackgroundAdapter(E(), keyBackGrounds)
        recyclerView!!.layoutManager = GridLayoutManager(E(), 3)
        recyclerView!!.itemAnimator = ListItemAnimator()
        recyclerView!!.adapter = adapter
        return view

    }
}
