/*
 * Shows a tabbed pager on the fragment_tabs layout. onCreateView checks for the tab layout,
 * toolbar and view pager, wraps them in TabsBinding, gives the pager a SettingsPagerAdapter on the
 * child fragment manager with argument 0, links the tabs and sets 8dp side margins on each tab.
 * Unlike the settings variant, it opens no preferences and inflates against its container.
 */
package app.keyboard.background

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.app.keyboard.R
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import databinding.TabsBinding

class TabsFragment : Fragment() {
    /**
     * This is assigned only when all three views are found; before onCreateView succeeds, any
     * access throws.
     */
    lateinit var binding: TabsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the view is not added here; the layout params from container
        // still apply to it.
        var view = inflater.inflate(R.layout.fragment_tabs, container, false)
        // Look up the required views; the first missing one is reported by its resource name
        var missingId = R.id.tab_layout
        // If this lookup fails, missingId still holds tab_layout, so the exception names it.
        val tabLayoutView: TabLayout? = ViewBindings.findChildViewById(view, R.id.tab_layout)
        if (tabLayoutView != null) {
            missingId = R.id.toolbar
            if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                missingId = R.id.view_pager
                val viewPagerView: ViewPager? = ViewBindings.findChildViewById(view, R.id.view_pager)
                if (viewPagerView != null) {
                    // The cast requires a RelativeLayout root; any other root type throws
                    // ClassCastException.
                    binding = TabsBinding(view as RelativeLayout, tabLayoutView, viewPagerView)
                    // The pages belong to this fragment, so they go when it is replaced.
                    val fragmentManager = childFragmentManager
                    val pagerAdapter = SettingsPagerAdapter(fragmentManager, 0)
                    binding.viewPager.adapter = pagerAdapter
                    val viewPager: ViewPager = binding.viewPager
                    val tabLayout = binding.tabLayout
                    tabLayout.setupWithViewPager(viewPager)
                    // tabCount is read after setupWithViewPager has created one tab per adapter
                    // page.
                    val tabCount = tabLayout.tabCount
                    // Space the tabs 8dp apart on each side
                    for (i in 0 until tabCount) {
                        // The tab strip is child 0 of the TabLayout, and its child i is the view
                        // for tab i.
                        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
                        val tab = tabStrip.getChildAt(i)
                        // The margin is 8 dp turned into pixels with the system density; for
                        // example, density 3 gives 24 px on both the left and right sides.
                        val margin = 8f
                        (tab.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                            (Resources.getSystem().displayMetrics.density * margin).toInt(), 0,
                            (margin * Resources.getSystem().displayMetrics.density).toInt(), 0
                        )
                        tab.requestLayout()
                    }
                    return binding.root
                }
            }
        }
        // Only a null lookup reaches this; missingId then holds the first view that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
