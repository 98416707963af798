package com.app.keyboard.views

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import android.widget.Scroller

/**
 * A list that lays its adapter's views out left to right at its own height, scrolls them with a
 * drag or a fling, and reports a tap on an item to the item click listener. It holds the DIY
 * colour and font strips and the keyboard's suggestion strip, all short lists, so every item keeps
 * its view.
 */
class HorizontalListView(context: Context, attrs: AttributeSet? = null) : AdapterView<ListAdapter>(context, attrs) {
    private var listAdapter: ListAdapter? = null
    private var dataChanged = false
    private var scrollOffset = 0
    private var maxOffset = 0
    private val scroller = Scroller(context)

    private val observer = object : DataSetObserver() {
        override fun onChanged() {
            dataChanged = true
            requestLayout()
        }

        override fun onInvalidated() = onChanged()
    }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            scroller.forceFinished(true)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            scrollToOffset(scrollOffset + distanceX.toInt())
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            scroller.fling(scrollOffset, 0, -velocityX.toInt(), 0, 0, maxOffset, 0, 0)
            postInvalidateOnAnimation()
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (e.x >= child.left && e.x < child.right) {
                    performItemClick(child, i, listAdapter!!.getItemId(i))
                    break
                }
            }
            return true
        }
    })

    override fun getAdapter(): ListAdapter? = listAdapter

    override fun setAdapter(adapter: ListAdapter?) {
        listAdapter?.unregisterDataSetObserver(observer)
        listAdapter = adapter
        adapter?.registerDataSetObserver(observer)
        scrollOffset = 0
        observer.onChanged()
    }

    override fun getSelectedView(): View? = null

    override fun setSelection(position: Int) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (dataChanged) {
            dataChanged = false
            removeAllViewsInLayout()
            val adapter = listAdapter
            if (adapter != null) for (i in 0 until adapter.count) {
                val child = adapter.getView(i, null, this)
                addViewInLayout(child, -1, child.layoutParams ?: generateDefaultLayoutParams(), true)
            }
        }
        // Items take their own width and the list's height (their tallest, when the list wraps).
        val fixedHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
        val itemHeight = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom,
            if (fixedHeight) MeasureSpec.EXACTLY else MeasureSpec.UNSPECIFIED)
        var tallest = 0
        for (i in 0 until childCount) {
            // a width the adapter set (the suggestion strip's thirds) is kept
            val cellWidth = getChildAt(i).layoutParams.width
            getChildAt(i).measure(if (cellWidth > 0) MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY)
                else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), itemHeight)
            tallest = maxOf(tallest, getChildAt(i).measuredHeight)
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
            if (fixedHeight) MeasureSpec.getSize(heightMeasureSpec) else resolveSize(tallest + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var total = 0
        for (i in 0 until childCount) total += getChildAt(i).measuredWidth
        maxOffset = maxOf(0, total - (width - paddingLeft - paddingRight))
        scrollOffset = scrollOffset.coerceIn(0, maxOffset)
        placeChildren()
    }

    private fun placeChildren() {
        var x = paddingLeft - scrollOffset
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(x, paddingTop, x + child.measuredWidth, paddingTop + child.measuredHeight)
            x += child.measuredWidth
        }
    }

    private fun scrollToOffset(offset: Int) {
        scrollOffset = offset.coerceIn(0, maxOffset)
        placeChildren()
        invalidate()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollToOffset(scroller.currX)
            postInvalidateOnAnimation()
        }
    }

    // The items see every touch too, so a row with its own click listener still gets its taps.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean = super.dispatchTouchEvent(ev) or gestures.onTouchEvent(ev)
}
