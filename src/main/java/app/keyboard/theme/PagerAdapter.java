/*
 * Supplies the five pages of a ViewPager2 as fragments, creating a fresh one each time the pager
 * asks for a position.
 */
package app.keyboard.theme;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.fragment.ForYouFragment;
import app.fragment.Fragment3dInner;
import app.fragment.GifsFragment;
import app.fragment.HotThemeFragment;
import app.fragment.ThemeFragmentInner;

public final class PagerAdapter extends FragmentStateAdapter {
    @Override
    public final int getItemCount() {
        // This count must agree with createFragment: positions 0 to 3 get their own fragment, and
        // 4 falls to the default case.
        return 5;
    }

    public PagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * One list per tab, in the order of ThemeFragment's tab titles.
     */
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new ThemeFragmentInner();
            case 1:
                return new HotThemeFragment();
            case 2:
                return new ForYouFragment();
            case 3:
                return new Fragment3dInner();
            // Every position other than 0 to 3 lands here, so raising the count above 5 would only
            // add more GifsFragment pages.
            default:
                return new GifsFragment();
        }
    }

}
