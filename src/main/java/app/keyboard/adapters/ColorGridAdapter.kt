/*
 * Builds one grid cell per entry of dialogColors, each a padded RelativeLayout with a fixed-size
 * circle centred in it. Position 0 always shows the white circle resource, and every other
 * position shows a circle filled with its own color. A new cell is built on every call;
 * convertView is not reused.
 */
package app.keyboard.adapters

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import app.ime.AppSettings
import com.app.keyboard.R

class ColorGridAdapter(private val context: Context, private val dialogColors: IntArray) : BaseAdapter() {
    /**
     * 35 dp is converted to pixels once, at construction, and used as both width and height, so
     * circles keep one size whatever the cell size is.
     */
    private val circleSize: Int = AppSettings.dpToPx(context, 35)

    override fun getCount(): Int = dialogColors.size

    override fun getItem(position: Int): Any = dialogColors[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        val relativeLayout = RelativeLayout(context)
        relativeLayout.layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            AbsListView.LayoutParams.MATCH_PARENT
        )

        relativeLayout.setPadding(10, 10, 10, 10)

        val circleView = ImageView(context)
        val imageButton = ImageButton(context)
        imageButton.setBackgroundResource(R.drawable.plus)

        // The color stored at index 0 is never drawn: that slot always shows the white circle
        // resource.
        if (position == 0) {
            circleView.setBackgroundResource(R.drawable.white_circle)
        } else {
            // mutate() gives this view its own drawable state, so setColor changes only this
            // circle; without it, drawables loaded from the same resource can share state and
            // recolor each other. getItem returns the color boxed as Any, so it is cast back to
            // Int.
            val drawable = context.getDrawable(R.drawable.circle)!!.mutate() as GradientDrawable
            drawable.setColor(getItem(position) as Int)
            circleView.background = drawable
        }

        val imageButtonParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        imageButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        imageButton.layoutParams = imageButtonParams

        val circleViewParams =
            RelativeLayout.LayoutParams(circleSize, circleSize)
        circleViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        circleView.layoutParams = circleViewParams

        // Only the circle is placed in the cell.
        relativeLayout.addView(circleView)

        return relativeLayout
    }
}
