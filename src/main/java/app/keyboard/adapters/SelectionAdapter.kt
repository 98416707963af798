/*
 * Fills a list view from string items in one of two row styles, chosen by mode. In mode 0 each row
 * shows a font name in its own asset typeface, with a highlighted background on the row matching
 * AppSettings.selectedFontIndex. In other modes each row shows a language name without its id
 * suffix, is highlighted when its position equals AppSettings.selectedLang, and gets an
 * ItemClickListener that runs the language branch. cache has no fixed type: mode 1 puts the
 * preferences editor there for the listener, while each mode-0 bind overwrites it with the
 * Typeface just created.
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
import android.widget.FrameLayout
import android.widget.TextView
import app.ime.AppSettings
import com.app.keyboard.R

/**
 * mode 0 lists font styles (rows use AppSettings.fontAssetPaths and AppSettings.selectedFontIndex). Any other
 * mode lists languages, and clicks go through ItemClickListener's language branch. Only mode 1
 * creates a preferences editor.
 */
class SelectionAdapter(val context: Context, val items: ArrayList<String>, val mode:Int): BaseAdapter() {
    /**
     * ItemClickListener's language branch casts this to SharedPreferences.Editor. Only mode 1
     * stores an editor here, and it stays null in other non-zero modes.
     */
    var cache: Any? = null
    val inflater: LayoutInflater

    /**
     * Every mode gets the inflater, but only mode 1 opens the preferences file.
     */
    init {
        when(mode){
            1->{
                val prefs: SharedPreferences = context.getSharedPreferences(
                    AppSettings.preferencesName, Context.MODE_PRIVATE
                )
                cache = prefs.edit()
                inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            }
            else-> {
                inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            }
        }
    }
    override fun getCount(): Int { when(mode){
        0->  return items.size
        else -> return items.size
    }
    }

    override fun getItem(position: Int): Any { when(mode){
        0->return items[position]!!
        else -> return items[position]!!
    }
    }

    override fun getItemId(position: Int): Long { when(mode){
        0->  return position.toLong()
        else -> return position.toLong()
    }
    }

    @SuppressLint("ApplySharedPref")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        when(mode){
            0->{
                var holder: LayoutHolder?
                if (convertView == null) {
                    // Inflated without a parent, unlike FontStyleAdapter, which passes parent with
                    // attachToRoot set to false.
                    convertView = inflater!!.inflate(R.layout.row_layout, null)
                    holder = LayoutHolder()
                    holder.title = convertView.findViewById<View>(R.id.title) as TextView
                    holder.container = convertView
                        .findViewById<View>(R.id.background_layout) as FrameLayout
                    convertView.tag = holder
                } else holder = convertView.tag as LayoutHolder
                // Row 0 keeps the default typeface. Every other row indexes fontAssetPaths by position,
                // so fontAssetPaths needs an entry for each item. A new Typeface is created on every
                // bind here.
                if (position == 0) {
                    holder.title!!.text = items[position]
                    holder.title!!.typeface = Typeface.DEFAULT
                    holder.title!!.textSize = 16f
                } else {
                    holder.title!!.text = items[position]
                    cache = Typeface.createFromAsset(
                        context.assets, AppSettings.fontAssetPaths[position]
                    )
                    holder.title!!.typeface = cache as Typeface
                    holder.title!!.textSize = 16f
                }
                // The highlighted row is the one whose index equals AppSettings.selectedFontIndex.
                if (AppSettings.selectedFontIndex == position) holder.container!!.setBackgroundResource(
                    R.drawable.rounded_sharp_select_corners
                ) else holder.container!!.setBackgroundResource(R.drawable.rounded_corners)
                return convertView
            }
            else-> {
                if (convertView == null) {
                    convertView = inflater!!.inflate(R.layout.newkb_lang_select_row_item, null)
                    val textHolder = TextHolder()
                    textHolder.text = convertView.findViewById<View>(R.id.text) as TextView
                    convertView.tag = textHolder
                }
                // The holder is read from the tag for both new and recycled rows. For example,
                // "Tamil.7" is shown as "Tamil". An item with no "." gives an end index of -1, and
                // substring throws.
                val holder = convertView.tag as TextHolder
                // Items have the form "<name>.<language id>"; only the name is shown
                holder.text!!.text = items.get(position)!!
                    .substring(0, items[position].lastIndexOf("."))
                // Setting null makes the TextView fall back to its default typeface.
                holder.text!!.typeface = null
                if (AppSettings.selectedLang == position) convertView.setBackgroundResource(R.drawable.selected_nextword_bg) else convertView.setBackgroundResource(
                    R.drawable.unselected_nextword_bg
                )
                // The listener is rebuilt on each bind with the two-argument constructor, so a
                // click runs the language branch with this row's current position.
                convertView.setOnClickListener(ItemClickListener(position, this))
                return convertView
            }
        }

    }




}
