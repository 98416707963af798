/*
 * Shows the entries of ImageKeys.imageKeys as a three-column grid. onCreateView inflates
 * item_layout, gives its RecyclerView a grid layout manager, default animations and a
 * KeyBackgroundAdapter, and returns the view.
 */
package app.keyboard.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.app.keyboard.R
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.adapters.KeyBackgroundAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import clipboard.ImageKeys

class ItemGridFragment : Fragment() {
    /**
     * Both fields are replaced on each onCreateView; they hold only the latest view's adapter and
     * list.
     */
    private var adapter: KeyBackgroundAdapter? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.item_layout, null)
        recyclerView = view.findViewById(R.id.item_list)
        adapter = KeyBackgroundAdapter(requireContext(), ImageKeys.imageKeys)
        // Three spans per row, so 10 keys give three full rows and a fourth with one item.
        recyclerView!!.layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        recyclerView!!.adapter = adapter
        return view

    }
}
