/*
 * Feeds three different lists to Android adapter views, chosen by mode. Mode 0 loads
 * GifPickerFragment.gifPaths through Glide, mode 1 loads BackgroundPickerFragment.backgroundResIds
 * through Glide, and any other value draws OperationListDialog items as text rows with press
 * highlights. source is typed as View.OnCreateContextMenuListener because Fragment and Dialog both
 * implement it. Each method casts source back by mode, so pairing a mode with the wrong owner type
 * throws ClassCastException. Count, item and view read the owner's list live, so an owner that
 * changes its list must call notifyDataSetChanged.
 */
package app.keyboard.background

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dictionary.ContextRegistry
import app.dictionary.OperationItem
import app.dictionary.OperationListDialog
import com.app.keyboard.R
import com.bumptech.glide.Glide

class GridAdapter(val source: View.OnCreateContextMenuListener, val mode: Int) : BaseAdapter() {

    override fun getCount(): Int = when (mode) {
        0 -> (source as GifPickerFragment).gifPaths.size
        1 -> (source as BackgroundPickerFragment).backgroundResIds.size
        else -> (source as OperationListDialog).items.size
    }

    /**
     * Only the two picker modes expose an item; the dialog mode returns null.
     */
    override fun getItem(position: Int): Any? {
        return when (mode) {
            0 -> (source as GifPickerFragment).gifPaths[position]
            1 -> (source as BackgroundPickerFragment).backgroundResIds[position]
            else -> null
        }
    }

    /**
     * Ids are positions in every mode, so an item's id changes when the list above it changes.
     */
    override fun getItemId(position: Int): Long = when (mode) {
        0 -> position.toLong()
        1 -> position.toLong()
        else -> position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = when (mode) {
        0 -> {
            // Reuses the recycled cell when the GridView offers one. Glide's load into the same
            // ImageView replaces the image an earlier position left there.
            val view = convertView ?: run {
                val inflater = LayoutInflater.from(parent.context)
                inflater.inflate(R.layout.gallery_layout, parent, false)
            }
            val owner = source as GifPickerFragment
            // getContext()!! needs the fragment to be attached while the grid draws.
            val context = owner.getContext()!!
            Glide.with(context).`as`(Drawable::class.java).load(owner.gifPaths[position]).into(view.findViewById<ImageView>(R.id.gallery_image_view))
            view
        }
        1 -> {
            val view = convertView ?: run {
                val inflater = LayoutInflater.from(parent.context)
                inflater.inflate(R.layout.keyboard_gallery_list_row, parent, false)
            }
            val owner = source as BackgroundPickerFragment
            val context = owner.requireContext()
            val request = Glide.with(context)
            val itemRequest = request.`as`(Drawable::class.java)
            // The border placeholder shows until the drawable resource loads.
            itemRequest.load(owner.backgroundResIds[position]).placeholder(R.drawable.border_shape_rect).into(view.findViewById<ImageView>(R.id.gallery_image_view))
            view
        }
        else -> {
            // Dialog rows are built fresh on every call and ignore convertView.
            val dialog = source as OperationListDialog
            val item = dialog.items[position] as OperationItem
            val row = LinearLayout(dialog.context)
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            val icon = ImageView(dialog.context)
            // 15dp of right padding separates the icon from the text.
            icon.setPadding(0, 0, dialog.dpToPx(15f), 0)
            row.addView(icon)
            val textView = TextView(dialog.context)
            textView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            textView.isSingleLine = true
            textView.setTextColor(dialog.itemTextColor)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, dialog.itemTextSize.toFloat())
            row.addView(textView)
            // cornerRadius is given in dp and converted once to pixels for all the drawables
            // below.
            val radius = dialog.dpToPx(dialog.cornerRadius.toFloat()).toFloat()
            // With a visible title, only the last row is rounded, on its bottom corners; all other
            // rows are flat.
            if (dialog.titleVisible) {
                val color = dialog.hintColor
                val isLast = position == dialog.items.size - 1
                val stateList = StateListDrawable()
                val normalDrawable: Drawable
                val pressedDrawable: Drawable
                if (!isLast) {
                    normalDrawable = ColorDrawable(Color.TRANSPARENT)
                    pressedDrawable = ColorDrawable(color)
                } else {
                    normalDrawable = GradientDrawable().apply {
                        // cornerRadii takes four x/y pairs in the order top-left, top-right,
                        // bottom-right, bottom-left, so zeros in the first four values keep the
                        // top corners square.
                        cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
                        setColor(Color.TRANSPARENT)
                    }
                    pressedDrawable = GradientDrawable().apply {
                        cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
                        setColor(color)
                    }
                }
                // StateListDrawable uses the first state that matches: the negated state_pressed
                // matches when the row is not pressed, and the second entry matches when it is.
                stateList.addState(intArrayOf(-android.R.attr.state_pressed), normalDrawable)
                stateList.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
                row.background = stateList
            } else {
                // Without a title, the block of rows is rounded at both ends. With 3 items, row 0
                // gets the radius in its first four values, row 2 in its last four, and row 1
                // none. With 1 item, row 0 is both first and last and gets all eight.
                val color = dialog.hintColor
                val itemCount = dialog.items.size
                val stateList = StateListDrawable()
                val normalDrawable: Drawable
                val pressedDrawable: Drawable
                if (position == 0 && position == itemCount - 1) {
                    normalDrawable = ContextRegistry.createCornerDrawable(Color.TRANSPARENT, floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
                    pressedDrawable = ContextRegistry.createCornerDrawable(color, floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
                } else if (position == 0) {
                    normalDrawable = ContextRegistry.createCornerDrawable(Color.TRANSPARENT, floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f))
                    pressedDrawable = ContextRegistry.createCornerDrawable(color, floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f))
                } else if (position == itemCount - 1) {
                    normalDrawable = ContextRegistry.createCornerDrawable(Color.TRANSPARENT, floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius))
                    pressedDrawable = ContextRegistry.createCornerDrawable(color, floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius))
                } else {
                    normalDrawable = ColorDrawable(Color.TRANSPARENT)
                    pressedDrawable = ColorDrawable(color)
                }
                stateList.addState(intArrayOf(-android.R.attr.state_pressed), normalDrawable)
                stateList.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
                row.background = stateList
            }
            // 10dp above and below each row's content.
            row.setPadding(0, dialog.dpToPx(10f), 0, dialog.dpToPx(10f))
            textView.text = item.name
            row
        }
    }
}
