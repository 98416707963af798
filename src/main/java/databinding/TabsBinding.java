package databinding;

import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * View holder for the two tab screens (fragment_tabs and fragment_settings_tabs). The toolbar is
 * only checked for presence by the fragments, so it is not kept.
 */
public final class TabsBinding {
    public final RelativeLayout root;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public TabsBinding(RelativeLayout root, TabLayout tabLayout, ViewPager viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
