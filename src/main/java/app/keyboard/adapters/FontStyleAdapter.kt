/*
 * Turns a list of font names into list rows, each drawn in its own typeface, with a checkbox
 * ticked on the row whose index equals AppSettings.selectedFontIndex. getView inflates
 * font_listitem only for new rows and keeps the found views in an ItemHolder on the row tag.
 * Typefaces loaded from assets are kept in typefaceCache by path, so each path is loaded once per
 * adapter. Each row's container gets an ItemClickListener in mode 0, which saves the choice
 * through this adapter's editor and then calls notifyDataSetChanged to move the tick.
 */
package app.keyboard.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import app.ime.AppSettings
import com.app.keyboard.R

class FontStyleAdapter(
    private val context: Context,
    items: ArrayList<String>
) : BaseAdapter() {
    private val items: ArrayList<String>
    private val inflater: LayoutInflater?
    val editor: SharedPreferences.Editor
    /**
     * Keyed by asset path. Nothing in this class removes entries, so it holds at most one Typeface
     * per distinct path that has been drawn.
     */
    private val typefaceCache: MutableMap<String?, Typeface?> = LinkedHashMap()

    init {
        val prefs: SharedPreferences = context.getSharedPreferences(
            AppSettings.preferencesName, Context.MODE_PRIVATE
        )
        editor = prefs.edit()
        this.items = items
        inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any

    {
        return items[position]
    }

    override fun getItemId(position: Int): Long
    {
        return position.toLong()
    }

    @SuppressLint("ApplySharedPref")
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View?
     {
        var row: View? = convertView
        val holder: ItemHolder
        // Only a new row is inflated and searched for its three views. A recycled row reuses the
        // ItemHolder stored on its tag.
        if (row == null) {
            row = inflater?.inflate(R.layout.font_listitem, parent, false)
             holder = ItemHolder().apply {
                 title = row!!.findViewById<View>(R.id.text) as TextView
                checkBox= row.findViewById<View>(R.id.checked) as CheckBox
                    container= row.findViewById(R.id.container) as RelativeLayout
            };row!!.tag = holder
        } else {
            holder = row.tag as ItemHolder
        }
        // Row 0 keeps the default typeface. Other rows index fontAssetPaths by position, so it must
        // cover every item.
        if (position == 0) {
            holder.title!!.typeface = Typeface.DEFAULT
        } else {
            val path: String =AppSettings.fontAssetPaths[position]
            var typeface: Typeface? = typefaceCache[path]
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.assets, path)
                typefaceCache[path] = typeface
            }
            holder.title!!.typeface = typeface
        }
        holder.title!!.text = items[position]
        holder.checkBox!!.isChecked = AppSettings.selectedFontIndex == position
        // A new listener is set on every bind, so a recycled row reports the position it is
        // showing now, not the one it was first inflated for.
        holder.container!!.setOnClickListener(ItemClickListener(this, position,0))
        return row
    }
}
