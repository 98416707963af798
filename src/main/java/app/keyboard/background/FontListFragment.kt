/*
 * Offers a fixed list of font choices in a ListView. Each time the view is created, the fragment
 * inflates font_list, builds a fresh list of 33 display names in a set order, and binds them
 * through FontStyleAdapter. It keeps no other state, and the names are not read from any other
 * source.
 */
package app.keyboard.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.app.keyboard.R
import app.keyboard.adapters.FontStyleAdapter
import java.util.ArrayList

class FontListFragment : Fragment() {
    private var fontList: ListView? = null
    private var fonts: ArrayList<String>? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With a null parent, the layout_ attributes on the root of font_list have nothing to
        // apply them, so the root's size comes from whatever container later receives the returned
        // view.
        val view = inflater.inflate(R.layout.font_list, null)
        fontList = view.findViewById(R.id.font_list)
        // A new list is made on every onCreateView, so coming back to this fragment rebuilds the
        // same 33 entries instead of adding them to the old list a second time.
        fonts = ArrayList()
        // Rows appear in the order they are added here, so "Default" is position 0 and "Solid
        // Font" is position 32.
        fonts!!.add("Default")
        fonts!!.add("Serif-Regular")
        fonts!!.add("Serif-Bold")
        fonts!!.add("Serif-Italic")
        fonts!!.add("Serif-Bolditalic")
        fonts!!.add("Pica Fell Font")
        fonts!!.add("fresco Font")
        fonts!!.add("Baar Antropos Font")
        fonts!!.add("Mordred Font")
        fonts!!.add("Black Tea Font")
        fonts!!.add("A Year Rain Font")
        fonts!!.add("Type Writter Font")
        fonts!!.add("Abric Flue Font")
        fonts!!.add("Cursor Font")
        fonts!!.add("DEC-Terminal Font")
        fonts!!.add("Caligula Font")
        fonts!!.add("Link Low Font")
        fonts!!.add("Over Free Font")
        fonts!!.add("Script Font")
        fonts!!.add("Nudely Font")
        fonts!!.add("Pillow Font")
        fonts!!.add("Renault New Font")
        fonts!!.add("Saginaw Font")
        fonts!!.add("Monitor Font")
        fonts!!.add("Gotohellvetica Font")
        fonts!!.add("Appendix Font")
        fonts!!.add("Sonica Sent Font")
        fonts!!.add("Slot Cut Font")
        fonts!!.add("CSI Cream Font")
        fonts!!.add("Stepsalt Font")
        fonts!!.add("light sallow Font")
        fonts!!.add("Asa Regular Font")
        fonts!!.add("Solid Font")
        // requireActivity throws IllegalStateException when the fragment is detached; onCreateView
        // runs while it is attached, so the call succeeds here.
        fontList!!.adapter = FontStyleAdapter(requireActivity(), fonts!!)
        return view
    }
}
