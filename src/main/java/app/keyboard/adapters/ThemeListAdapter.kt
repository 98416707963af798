/*
 * A grid adapter with two modes fixed by the constructor used. The Context constructor makes mode
 * 0, which shows the `items` strings as text cells colored by the saved "theme_no". The Activity
 * constructor makes mode 1, which loads an image for each PendingText's `text` with Glide and
 * shows a tick on the entry equal to the given key. `selection` and `inflater` hold different
 * objects per mode, and `getView` casts them to match the mode.
 */
package app.keyboard.adapters

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.google.android.gms.internal.ads.TextHelpers
import app.ime.AppSettings
import com.app.keyboard.R
import clipboard.PendingText
import java.util.ArrayList

class ThemeListAdapter : BaseAdapter {

    /**
     * Holds SharedPreferences in mode 0 and the selected key String in mode 1.
     */
    private val selection: Any
    private var items :ArrayList<Any>
    /**
     * Holds a LayoutInflater in mode 0 and the Activity in mode 1. Mode 1 uses it only as the
     * Glide context.
     */
    private val inflater: Any
    private val mode: Int

    constructor(context: Context, items: ArrayList<Any>) : super() {

        this.items = items
        this.mode = 0

        val prefs = context.getSharedPreferences(AppSettings.preferencesName, Context.MODE_PRIVATE)!!
        this.selection = prefs

        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    constructor(activity: Activity, items: ArrayList<Any>, key : String) : super() {
        this.mode = 1
        this.items = items
        inflater = activity
        selection = key
    }

    /**
     * Mode 1 always reports 18 cells, so `items` must hold at least 18 entries or `getView` fails
     * at `items[position]`.
     */
    override fun getCount() : Int = when(mode){
        0 -> items.size
        else -> 18
    }

    /**
     * Mode 0 requires String entries because of this cast. Mode 1 returns the boxed position.
     */
    override fun getItem(position: Int) : Any = when(mode){
        0 -> items.get(position) as String
        else -> position
    }

    override fun getItemId(position: Int) : Long = when(mode){
        0 -> position.toLong()
        else -> position.toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        return when(mode){
            0 -> {
                var holder : EmojiHolder
                var retval = view
                if(retval == null){
                    retval = (inflater as LayoutInflater).inflate(R.layout.themes_cell, null)
                    holder = EmojiHolder()
                    holder.emojiView = retval?.findViewById(R.id.text_mode)!!

                    // The color is picked once, when the cell is inflated, so recycled cells keep
                    // it. A "theme_no" outside 0 to 20 matches no branch and leaves the layout's
                    // own color.
                    when((selection as SharedPreferences).getInt("theme_no", 0)) {
                        0 -> TextHelpers.setTextColor(holder.emojiView, "#727272")
                        1 -> TextHelpers.setTextColor(holder.emojiView, "#424A53")
                        2 -> TextHelpers.setTextColor(holder.emojiView, "#FFFFFF")
                        3 -> TextHelpers.setTextColor(holder.emojiView, "#606C6F")
                        4 -> TextHelpers.setTextColor(holder.emojiView, "#FFFFFF")
                        5 -> TextHelpers.setTextColor(holder.emojiView, "#FFFFFF")
                        6 -> TextHelpers.setTextColor(holder.emojiView, "#FFFFFF")
                        7 -> TextHelpers.setTextColor(holder.emojiView, "#FFFFFF")
                        8 -> TextHelpers.setTextColor(holder.emojiView, "#FFFFFF")
                        9 -> TextHelpers.setTextColor(holder.emojiView, "#FFFFFF")
                        10 -> TextHelpers.setTextColor(holder.emojiView, "#FF6600")
                        11 -> TextHelpers.setTextColor(holder.emojiView, "#FFFFFF")
                        12 -> TextHelpers.setTextColor(holder.emojiView, "#FFFFFF")
                        13 -> TextHelpers.setTextColor(holder.emojiView, "#FFA300")
                        14 -> TextHelpers.setTextColor(holder.emojiView, "#FFFFFF")
                        15 -> TextHelpers.setTextColor(holder.emojiView, "#FFC887")
                        16 -> TextHelpers.setTextColor(holder.emojiView, "#FFC887")
                        17 -> TextHelpers.setTextColor(holder.emojiView, "#FFFFFF")
                        18 -> TextHelpers.setTextColor(holder.emojiView, "#000000")
                        19 -> TextHelpers.setTextColor(holder.emojiView, "#FFFFFF")
                        20 -> TextHelpers.setTextColor(holder.emojiView, "#000000")
                    }
                    // The float overload of `setTextSize` treats 16 as scaled pixels.
                    holder.emojiView!!.setTextSize(16f)
                    retval.tag = holder
                }else{
                    holder = retval.tag as EmojiHolder
                }
                // Layout params, padding (in raw pixels) and text are set again on every bind,
                // unlike the color.
                holder.emojiView!!.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
                holder.emojiView!!.setPadding(18, 0, 18, 0)
                // Each mode 0 entry must be a CharSequence, or null, for this cast.
                holder.emojiView!!.text = items[position] as CharSequence?
                retval.setBackgroundColor(Color.TRANSPARENT)
                retval
            }

            else ->{
                val holder: ImageHolder

                var retval = view
                if(retval == null){
                    holder = ImageHolder()
                    // Uses the parent's context because `inflater` holds an Activity in this mode,
                    // and `attachToRoot` is false so the grid adds the cell.
                    val inflater = LayoutInflater.from(parent.context)
                    retval = inflater.inflate(R.layout.grid_theme_cell, parent, false)

                    holder.primaryImage = retval.findViewById(R.id.imageDownload)
                    holder.secondaryImage = retval.findViewById(R.id.imageTick)

                    retval.tag = holder
                }else{
                    // Here `view` is the same non-null object as `retval`.
                    holder = view!!.tag as ImageHolder
                }

                val selectedKey = selection as String
                val key = (items[position] as PendingText).text
                // For example, with key "x", only the cell whose PendingText text is "x" shows the
                // tick, and every other cell hides it.
                if(key == selectedKey){
                    holder.secondaryImage!!.visibility = View.VISIBLE
                }else{
                    holder.secondaryImage!!.visibility = View.GONE
                }

                // The Activity scopes the Glide request to its lifecycle. Loading into a reused
                // ImageView lets Glide drop the older request for that view.
                Glide
                        .with(inflater as Activity)
                        .`as`(Drawable::class.java)
                        .load(key)
                        .into(holder.primaryImage!!)

                retval
            }
        }
    }
}
