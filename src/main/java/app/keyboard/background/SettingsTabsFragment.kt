/*
 * Builds the settings screen as tabs over a ViewPager. onCreateView inflates
 * fragment_settings_tabs, checks for the three views that TabsBinding needs, and stores a
 * preferences editor in the companion object for other code. It then gives the pager a
 * SettingsPagerAdapter on the child fragment manager with argument 1, links the tab row to the
 * pager and spaces out each tab. If a required view is absent, it throws NullPointerException
 * naming that view.
 */
package app.keyboard.background

import android.content.Context
import android.content.SharedPreferences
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
import app.ime.AppSettings

class SettingsTabsFragment : Fragment() {
    /**
     * This is set only on the success path of onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TabsBinding

    companion object {
        /**
         * Static and replaced on every inflation. It stays null until onCreateView has run once.
         */
        @JvmField
        var prefsEditor: SharedPreferences.Editor? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root must be a RelativeLayout, or the cast that builds the binding throws
        // ClassCastException.
        var view = inflater.inflate(R.layout.fragment_settings_tabs, null, false)
        // Look up the required views; the first missing one is reported by its resource name
        var missingId = R.id.settings_tab_layout
        // missingId moves forward after each lookup succeeds. For example, if the tab layout is
        // found but the toolbar is not, the exception reports the toolbar's name.
        val tabLayoutView: TabLayout? = ViewBindings.findChildViewById(view, R.id.settings_tab_layout)
        if (tabLayoutView != null) {
            missingId = R.id.toolbar
            // The toolbar is only checked for presence; the binding does not keep it.
            if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                missingId = R.id.settings_view_pager
                val viewPagerView: ViewPager? = ViewBindings.findChildViewById(view, R.id.settings_view_pager)
                if (viewPagerView != null) {
                    binding = TabsBinding(view as RelativeLayout, tabLayoutView, viewPagerView)
                    // Opens the private preferences file named by AppSettings.preferencesName.
                    val sharedPreferences =
                        requireActivity().getSharedPreferences(AppSettings.preferencesName, Context.MODE_PRIVATE)
                    // Each inflation replaces the shared editor, so edits still pending on the
                    // previous editor cannot be seen through the new one until that older editor
                    // is applied.
                    prefsEditor = sharedPreferences.edit()
                    // Pages are nested under this fragment's child fragment manager, so their
                    // lifecycle follows this fragment.
                    val fragmentManager = childFragmentManager
                    val pagerAdapter = SettingsPagerAdapter(fragmentManager, 1)
                    binding.viewPager.adapter = pagerAdapter
                    val viewPager: ViewPager = binding.viewPager
                    val tabLayout = binding.tabLayout
                    // setupWithViewPager creates one tab per adapter page, titled from the
                    // adapter, so tabCount equals the adapter's page count.
                    tabLayout.setupWithViewPager(viewPager)
                    val tabCount = tabLayout.tabCount
                    // Space the tabs 8dp apart on each side
                    for (i in 0 until tabCount) {
                        // Child 0 of a TabLayout is its tab strip, which holds one view per tab;
                        // index i matches tab i.
                        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
                        val tab = tabStrip.getChildAt(i)
                        // Scaling uses the system display density; at density 2.75, 8 × 2.75 = 22
                        // px after truncation, and at density 1 it stays 8 px.
                        val margin = 8f
                        (tab.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                            (Resources.getSystem().displayMetrics.density * margin).toInt(), 0,
                            (margin * Resources.getSystem().displayMetrics.density).toInt(), 0
                        )
                        // The new margins take effect only at the next layout pass, which
                        // requestLayout schedules.
                        tab.requestLayout()
                    }
                    return binding.root
                }
            }
        }
        // Reached only after a lookup returns null; missingId then names the first absent view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
