// Stand-in for androidx.viewpager.widget.PagerAdapter with fragment pages, under the name and call forms the code uses.
package pager

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

abstract class FragmentPagerBase : PagerAdapter() {
    abstract fun destroyItem(position: Int, fragment: Fragment)

    abstract fun finishUpdate()

    abstract fun startUpdate(viewPager: ViewPager)

    abstract override fun getPageTitle(position: Int): String?

    final override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = destroyItem(position, obj as Fragment)

    final override fun finishUpdate(container: ViewGroup) = finishUpdate()

    final override fun startUpdate(container: ViewGroup) = startUpdate(container as ViewPager)
}
