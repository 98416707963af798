// Stand-in for androidx.viewpager.widget.PagerAdapter with fragment pages, under the name and call forms the code uses.
package pager

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.p_2
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

abstract class FragmentPagerBase : PagerAdapter() {
    abstract fun destroyItem(position: Int, fragment: p_2)

    abstract fun finishUpdate()

    open fun startUpdate(viewPager: ViewPager) {}

    final override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = destroyItem(position, obj as p_2)

    final override fun finishUpdate(container: ViewGroup) = finishUpdate()

    final override fun startUpdate(container: ViewGroup) = startUpdate(container as ViewPager)

    // Each page is a fragment whose view the pager holds.
    override fun isViewFromObject(view: View, obj: Any): Boolean = (obj as Fragment).view === view
}
