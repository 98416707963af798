/*
 * Sets up a grid screen whose contents are loaded off the main thread. onCreateView inflates diff,
 * opens the app's private preferences and finds the GridView. Each onResume then launches
 * background work that is handed this fragment, so that work can reach the public fields. Those
 * fields must therefore be set by onCreateView before any resume.
 */
package app.keyboard.background

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.fragment.app.Fragment
import app.keyboard.adapters.ThemeListAdapter
import callbacks.PrefsLoadLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ime.AppSettings
import com.app.keyboard.R

class PrefsGridFragment : Fragment() {
    /**
     * Public and mutable, so the launched work and other code can read or replace these members
     * directly.
     */
    var prefs: SharedPreferences? = null
    val items = ArrayList<Any?>()
    var names: Array<String>? = null
    var adapter: ThemeListAdapter? = null
    var gridView:GridView? = null
    var rootView: View? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false, so the fragment manager adds the view itself while the layout
        // params from container still apply.
        rootView = inflater.inflate(R.layout.diff, container, false)
        // Set during inflation, before onResume launches the task that receives this fragment.
        prefs = requireContext().getSharedPreferences(AppSettings.preferencesName, Context.MODE_PRIVATE)
        // This stays null if diff has no grid_view; nothing here checks it.
        gridView = rootView!!.findViewById(R.id.grid_view)
        return rootView!!
    }

    /**
     * GlobalScope jobs are not cancelled with the fragment, so a load started here can keep
     * running after pause or destroy, and each resume starts another one.
     */
    @OptIn(DelicateCoroutinesApi::class)
    override fun onResume() {
        // The work is handed to the background context, so onResume returns before loading
        // finishes.
        GlobalScope.launch(
            Dispatchers.IO,
            block = ClearCacheContinuation(PrefsLoadLambda(3, this), this, null) as suspend CoroutineScope.() -> Unit
        )
        // super.onResume runs only after the launch call has returned.
        super.onResume()
    }
}
