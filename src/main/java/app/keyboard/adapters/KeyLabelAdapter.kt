package app.keyboard.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.dictionary.ContextRegistry
import com.app.keyboard.R
import textholder.TextHolder
import viewholder.TextViewHolder
import java.util.Locale

/**
 * A BaseAdapter that supports three display modes.
 */
class KeyLabelAdapter(
    context: Context,
    /** Items of the list; their count sets the number of rows */
    private val labels: Array<String>,
    /** ASCII labels (used in mode 3) */
    private val ascii: Array<String>,
    /** The text shown in every row */
    private var text: String,
    /** Current mode: 1=mapped letters, 2=label template, 3=text+ascii */
    private var mode: Int
) : BaseAdapter() {
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /** Call this to update what text to show and which mode */
    fun updateText(newText: String, newMode: Int) {
        text = newText
        mode = newMode
        notifyDataSetChanged()
    }

    override fun getCount(): Int = labels.size
    override fun getItem(position: Int): Any = labels[position]
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Modes 1 to 3 always inflate a fresh row and ignore convertView. Any other mode returns
     * convertView unbound and throws if it is null.
     */
    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        val view: View
        val holder =
            when (mode) {
                1, 2 -> {
                    val textViewHolder = TextViewHolder(20)
                    view = inflater.inflate(R.layout.keyitem, null)
                    textViewHolder.textView = view.findViewById<View>(R.id.countText) as TextView
                    view.tag = textViewHolder
                    textViewHolder
                }
                3 -> {
                    val textHolder = TextHolder(28)
                    view = inflater.inflate(R.layout.keyitem, null)
                    textHolder.textView = view.findViewById<View>(R.id.countText) as TextView
                    view.tag = textHolder
                    textHolder
                }
                else -> {
                    view = convertView!!
                    null
                }
            }
        // populate
        when (mode) {
            // For example, text "Hi!" becomes "hi!". Then 'h' (index 7) is replaced by
            // charMaps[position][7], and '!' is kept. charMaps needs a row for every position,
            // each with 26 entries.
            1 -> {
                // letters a..z are swapped for this row's characters
                val textViewHolder = holder as TextViewHolder
                textViewHolder.textView.text = text.lowercase(Locale.getDefault())
                    .map { c ->
                        val idx = c.code - 'a'.code
                        if (idx in 0..25) {
                            ContextRegistry.charMaps[position][idx]
                        } else c
                    }
                    .joinToString("")
            }
            // Every "abc" in ContextRegistry.labels[position] is replaced, so labels needs an
            // entry for each row.
            2 -> {
                // replace "abc" in this row's label with the text
                val textViewHolder = holder as TextViewHolder
                textViewHolder.textView.text =
                    ContextRegistry.labels[position].replace("abc", text)
            }
            // ascii must have at least as many entries as labels.
            3 -> {
                // text + "\n" + ASCII label
                val textHolder = holder as TextHolder
                textHolder.textView.text =
                    "$text\n${ascii[position]}"
            }
        }

        return view
    }

}
