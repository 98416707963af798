/*
 * Shows the entries of SoundEffects.sounds as a three-column grid. onCreateView inflates
 * grid_layout, sets up the RecyclerView with a grid layout manager, default item animations and a
 * SoundAdapter, then returns the inflated view.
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
import app.keyboard.adapters.SoundAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import clipboard.SoundEffects

class GridListFragment : Fragment() {
    private var adapter: SoundAdapter? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.grid_layout, null)
        recyclerView = view.findViewById(R.id.grid_list)
        adapter = SoundAdapter(requireContext(), SoundEffects.sounds)
        // A span count of 3 fills rows left to right; for example, 7 sounds give rows of 3, 3 and
        // 1.
        recyclerView!!.layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        // The layout manager and animator are set before the adapter, so the first layout pass
        // already uses the grid.
        recyclerView!!.adapter = adapter
        return view
    }
}
