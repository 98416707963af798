package app.keyboard.background

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.p
import com.app.keyboard.R
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.adapters.SoundAdapter
import animators.ListItemAnimator
import clipboard.SoundEffects

/**
 * Grid of sound entries taken from SoundEffects.sounds.
 */
class GridListFragment : p() {
    private var adapter: SoundAdapter? = null
    private var recyclerView: RecyclerView? = null

    override fun u(inflater: LayoutInflater, container: ViewGroup?): View {
        val view: View = inflater.inflate(R.layout.grid_layout, null)
        recyclerView = view.findViewById(R.id.grid_list)
        val sounds = SoundEffects.sounds
        // The adapter receives the SoundEffects list directly; nothing is filtered or added here.
        adapter = SoundAdapter(E(), sounds)
        recyclerView!!.layoutManager = GridLayoutManager(E(), 3)
        recyclerView!!.itemAnimator = ListItemAnimator()
        recyclerView!!.adapter = adapter
        return view
    }
}
