/*
 * Feeds a ViewPager a fixed set of fragment pages and keeps each removed page's saved state, so
 * the page comes back as it was. startUpdate checks that the pager has an id. instantiateItem and
 * destroyItem add and remove fragments in one pending transaction, opened on first need, and
 * finishUpdate commits it at once. For each position, savedFragments holds the live fragment and
 * savedStates its saved state, both padded with nulls; saveState writes both into a Bundle and
 * restoreState reads them back. setPrimaryItem shows the options menu only for the current page.
 */
package app.keyboard.background;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import app.settings.CheckBoxFragment;
import app.settings.CheckBoxSeekBarFragment;
import app.settings.ColorPickerFragment;
import app.settings.SeekBarFragment;

public final class SettingsPagerAdapter extends PagerAdapter {
    /**
     * True while finishUpdate is committing, so a nested finishUpdate from inside that commit does
     * not commit again.
     */
    public boolean isUpdating;
    /**
     * Selects the page set: 0 gives five theme pages, any other value four settings pages.
     * getCount, getItem and getPageTitle all switch on it.
     */
    public final int variant;
    /**
     * Collects adds and removes between startUpdate and finishUpdate; null when nothing is
     * pending.
     */
    public FragmentTransaction currentTransaction = null;
    /**
     * Indexed by position; holds the SavedState of a destroyed page, or null where none was saved.
     */
    public final ArrayList savedStates = new ArrayList();
    /**
     * Indexed by position; holds the fragment now shown there, or null after destroyItem.
     */
    public final ArrayList savedFragments = new ArrayList();
    /**
     * The page whose menu is visible; cleared when that page is destroyed.
     */
    public Fragment currentPrimary = null;
    public final FragmentManager fragmentManager;

    public SettingsPagerAdapter(FragmentManager manager, int variant) {
        super();
        this.variant = variant;
        this.fragmentManager = manager;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        FragmentTransaction transaction = this.currentTransaction;
        FragmentManager manager = this.fragmentManager;
        // Opens the shared transaction on first need. The remove below joins it and is committed
        // in finishUpdate.
        if (transaction == null) {
            this.currentTransaction = manager.beginTransaction();
        }
        ArrayList states = this.savedStates;
        // Padding with nulls lets set(position) work for positions past the current size.
        while (states.size() <= position) {
            states.add(null);
        }
        // A fragment that was never added has no state to save, so its slot gets null and the page
        // is later built fresh.
        states.set(position, fragment.isAdded() ? manager.saveFragmentInstanceState(fragment) : null);
        // savedFragments is not padded here: instantiateItem has already filled that index.
        this.savedFragments.set(position, null);
        this.currentTransaction.remove(fragment);
        // Clearing the primary keeps setPrimaryItem from later touching a removed fragment.
        if (fragment.equals(this.currentPrimary)) {
            this.currentPrimary = null;
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void finishUpdate(ViewGroup container) {
        FragmentTransaction transaction = this.currentTransaction;
        if (transaction != null) {
            if (!this.isUpdating) {
                try {
                    this.isUpdating = true;
                    // Runs the transaction synchronously and does not throw when the host's state
                    // is already saved.
                    transaction.commitNowAllowingStateLoss();
                    this.isUpdating = false;
                } catch (Throwable th) {
                    // Reset before rethrowing so later updates can still commit.
                    this.isUpdating = false;
                    throw th;
                }
            }
            // Cleared in every case, so the next update opens a new transaction.
            this.currentTransaction = null;
        }
    }

    /**
     * The page for a position: variant 0 is the theme tabs, any other variant the settings tabs,
     * in the order of getPageTitle.
     */
    public final Fragment getItem(int position) {
        switch (this.variant) {
            case 0:
                if (position == 0) {
                    return new PrefsGridFragment();
                }
                if (position == 1) {
                    return new BackgroundPickerFragment();
                }
                if (position == 2) {
                    return new GifPickerFragment();
                }
                if (position == 3) {
                    return new ItemGridFragment();
                }
                // Positions 4 and above all map to the last theme page.
                return new GridListFragment();
            default:
                if (position == 0) {
                    return new CheckBoxFragment();
                }
                if (position == 1) {
                    return new SeekBarFragment();
                }
                if (position == 2) {
                    return new ColorPickerFragment();
                }
                // Positions 3 and above all map to the last settings page.
                return new CheckBoxSeekBarFragment();
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // A page kept from an earlier pass, or restored by restoreState, is shown again as it is.
        if (this.savedFragments.size() > position) {
            Fragment kept = (Fragment) this.savedFragments.get(position);
            if (kept != null) {
                return kept;
            }
        }
        // Same lazy opening as in destroyItem; both share the one pending transaction.
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }
        Fragment fragment = getItem(position);
        // A page destroyed earlier comes back with the state destroyItem saved for it.
        if (this.savedStates.size() > position) {
            Fragment.SavedState state = (Fragment.SavedState) this.savedStates.get(position);
            if (state != null) {
                // Applied before the fragment is added, because initial saved state can only be
                // set on a fragment that is not yet added.
                fragment.setInitialSavedState(state);
            }
        }
        while (this.savedFragments.size() <= position) {
            this.savedFragments.add(null);
        }
        // Each new page starts with its menu hidden; setPrimaryItem shows the menu for the current
        // page.
        fragment.setMenuVisibility(false);
        this.savedFragments.set(position, fragment);
        // Adds the page into the pager by the pager's id, which is why startUpdate rejects a pager
        // without one.
        this.currentTransaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Matches a page by its fragment's root view, compared by identity.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Acts only when the page changes, so the old page's menu is hidden and the new one's
        // shown once.
        if (fragment != this.currentPrimary) {
            if (this.currentPrimary != null) {
                this.currentPrimary.setMenuVisibility(false);
            }
            fragment.setMenuVisibility(true);
            this.currentPrimary = fragment;
        }
    }

    /**
     * Writes what restoreState reads: the saved page states under "states" and each live page
     * under "f" and its position.
     */
    @Override
    public final Parcelable saveState() {
        Bundle bundle = null;
        // bundle stays null when there are no saved states and no added fragments, and saveState
        // then returns null.
        if (this.savedStates.size() > 0) {
            bundle = new Bundle();
            Fragment.SavedState[] states = new Fragment.SavedState[this.savedStates.size()];
            this.savedStates.toArray(states);
            bundle.putParcelableArray("states", states);
        }
        for (int i = 0; i < this.savedFragments.size(); i++) {
            Fragment fragment = (Fragment) this.savedFragments.get(i);
            if (fragment != null && fragment.isAdded()) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // Keys are "f" plus the position, for example "f3" for the fourth page;
                // restoreState parses the number back.
                this.fragmentManager.putFragment(bundle, "f" + i, fragment);
            }
        }
        return bundle;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        // Must match the number of titles and pages for each variant.
        switch (this.variant) {
            case 0:
                return 5;
            default:
                return 4;
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final String getPageTitle(int position) {
        switch (this.variant) {
            case 0:
                if (position == 0) {
                    return "Themes";
                }
                if (position == 1) {
                    return "Background";
                }
                if (position == 2) {
                    return "Animated";
                }
                if (position == 3) {
                    return "Keys";
                }
                if (position == 4) {
                    return "Sounds";
                }
                // Positions outside 0 to 4 have no title.
                return null;
            default:
                if (position == 0) {
                    return "General";
                }
                if (position == 1) {
                    return "Display";
                }
                if (position == 2) {
                    return "Font";
                }
                if (position == 3) {
                    return "Sound";
                }
                return null;
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        if (parcelable != null) {
            Bundle bundle = (Bundle) parcelable;
            // The class loader lets the bundle unmarshal the saved Fragment states.
            bundle.setClassLoader(classLoader);
            Parcelable[] parcelableArray = bundle.getParcelableArray("states");
            ArrayList states = this.savedStates;
            // Both lists are rebuilt from the bundle, dropping whatever was held before.
            states.clear();
            ArrayList fragments = this.savedFragments;
            fragments.clear();
            if (parcelableArray != null) {
                for (int i = 0; i < parcelableArray.length; i++) {
                    states.add((Fragment.SavedState) parcelableArray[i]);
                }
            }
            for (String key : bundle.keySet()) {
                if (key.startsWith("f")) {
                    // "states" does not start with "f", so only fragment keys reach here; "f3"
                    // gives position 3.
                    int position = Integer.parseInt(key.substring(1));
                    Fragment fragment = this.fragmentManager.getFragment(bundle, key);
                    if (fragment != null) {
                        while (fragments.size() <= position) {
                            fragments.add(null);
                        }
                        fragment.setMenuVisibility(false);
                        fragments.set(position, fragment);
                    } else {
                        // A key whose fragment the manager cannot find is logged and skipped,
                        // leaving that position null.
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key ".concat(key));
                    }
                }
            }
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void startUpdate(ViewGroup container) {
        // The pager must have a real view id.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
