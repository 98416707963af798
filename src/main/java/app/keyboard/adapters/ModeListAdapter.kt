/*
 * Serves one of two kinds of cell, chosen by the `mode` given at construction. Mode 0 shows
 * mode-switch buttons: positions 0 to 4 each get a fixed indicator drawable, and every button gets
 * a ModeSwitchListener for its position. Any other mode shows white text cells that read
 * "key(value)", looked up in `AppSettings.languageCodes`, and each cell gets an ItemClickListener.
 * Both kinds reuse the recycled view through a holder kept in its tag.
 */
package app.keyboard.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.ime.AppSettings
import com.app.keyboard.R
import java.util.ArrayList

class ModeListAdapter : BaseAdapter {

    /**
     * May be null only outside mode 0. In that case `getCount` reports 0, while `getItem` would
     * still throw.
     */
    var items : ArrayList<String>?
    private var inflater : LayoutInflater
    private val mode : Int


    constructor(context: Context, items: ArrayList<String>?, mode : Int) : super() {
        this.mode = mode
        this.items = items

        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * In mode 0, a null `items` throws here instead of giving 0.
     */
    override fun getCount() : Int = when(mode){
        0 -> items!!.size
        else -> items?.size ?: 0
    }

    override fun getItem(position: Int) : Any = when(mode){
        0 -> items!!.get(position)
        else -> items!!.get(position)
    }

    override fun getItemId(position: Int) : Long = when(mode){
        0 -> position.toLong()
        else -> position.toLong()
    }


    override fun getView(position: Int, view: View?, viewGroup: ViewGroup) : View = when(mode){
        0 -> {
            var holder : ButtonHolder
            var retval = view
            // A recycled view's tag is cast to the holder type for this mode, so views must come
            // from an adapter in the same mode.
            if(retval == null){
                retval = inflater.inflate(R.layout.mode_item, null)
                holder = ButtonHolder()
                holder.button = retval.findViewById(R.id.btnModeOption)
                retval.tag = holder
            }else{
                holder = retval.tag as ButtonHolder
            }

            // Positions above 4 set no drawable, so a recycled button keeps whatever background it
            // had before.
            when(position){
                0 -> holder.button!!.setBackgroundResource(R.drawable.ic_abc_indicator)
                1 -> holder.button!!.setBackgroundResource(R.drawable.ic_numeric_indicator)
                2 -> holder.button!!.setBackgroundResource(R.drawable.ic_symbol_indicator)
                3 -> holder.button!!.setBackgroundResource(R.drawable.ic_bangla_indicator)
                4 -> holder.button!!.setBackgroundResource(R.drawable.ic_emoji_indicator)
            }
            // The listener is replaced on every bind so it carries the current position.
            holder.button!!.setOnClickListener(ModeSwitchListener(position))
            retval
        }
        else ->{
            var holder : TitleHolder
            var retval = view
            if(retval == null){
                retval = inflater.inflate(R.layout.grid_item, null)
                holder = TitleHolder()
                holder.title = retval.findViewById(R.id.text_mode)
                // Color and size don't depend on position, so they are set only when the view is
                // first inflated.
                holder.title!!.setTextColor(Color.WHITE)
                holder.title!!.textSize = AppSettings.textSize
                retval.tag = holder
            }else{
                holder = retval.tag as TitleHolder
            }

            val key = items!![position]

            // Every key in items must be in AppSettings.languageCodes, or this throws. For
            // example, key "a" mapped to "b" shows "a(b)".
            val value = AppSettings.languageCodes.get(key)!!
            holder.title!!.text = "$key($value)"
            // A fresh listener is made per bind, tied to this adapter and the current position.
            retval.setOnClickListener(ItemClickListener(this, position, 2))
            retval.setBackgroundColor(Color.TRANSPARENT)
            retval
        }
    }
}
