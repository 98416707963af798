/*
 * Supplies grid cells that each show one emoji string, reusing recycled views found through their
 * tag. The item count comes from mItems, but the text for a position comes from unicodeArray at
 * the same index. Each cell gets a KeyTouchListener holding this adapter and the position; on
 * release it uses tableIndex to pick which table to commit from.
 */
package app.keyboard.adapters

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.app.keyboard.R
import com.app.keyboard.views.EmojiTextViewGreen

/**
 * Grid adapter that shows one emoji text per item.
 */
class EmojiImageAdapter(
    mContext: Context, private val mItems: ArrayList<String>?,
    private val unicodeArray: Array<String>?,
    val tableIndex: Int
) :
    BaseAdapter() {
    private val mInflater: LayoutInflater = mContext.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * emojiView and imageView are reassigned on every getView call, so they only hold the views of
     * the cell bound most recently.
     */
    lateinit var emojiView : EmojiTextViewGreen
    lateinit var imageView : ImageView
    override fun getCount(): Int {
        // mItems must be non-null here, since a null list throws on the first count.
        return mItems!!.size
    }

    override fun getItem(position: Int): Any {
        return mItems!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        var view : View
        val holder : EmojiViewHolder
        if(convertView == null) {
            holder = EmojiViewHolder()
            view = mInflater.inflate(R.layout.imageview, null)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as EmojiViewHolder
        }
        emojiView = view.findViewById<View>(R.id.emoji_textview) as EmojiTextViewGreen
        imageView = view.findViewById<View>(R.id.image_view) as ImageView
        // The container background is reset on every bind, so a recycled view does not keep a
        // color set elsewhere.
        view.findViewById<View>(R.id.context_menu_container).setBackgroundColor(Color.TRANSPARENT)

        emojiView.setVisibility(View.VISIBLE)
        imageView.setVisibility(View.GONE)

        // If position is past the end of unicodeArray, the exception is logged and the cell keeps
        // its earlier text. A recycled view can therefore show the previous emoji. A null
        // unicodeArray also leaves the text unchanged.
        try {
            unicodeArray?.let {
                emojiView.text = it[position]
            }
        } catch (e: IndexOutOfBoundsException) {
            Log.e("unicodeArray","getView: ")
        }
        // A new listener replaces the old one on each bind, so a recycled view commits for its
        // current position.
        view.setOnTouchListener(KeyTouchListener(this,position))
        return view
    }

}
