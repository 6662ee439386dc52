/*
 * Builds the Themes tab by putting a PagerAdapter into a ViewPager2 and linking it to the
 * TabLayout, which takes each tab's text from a fixed array of string resources.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.keyboard.theme.PagerAdapter
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The Themes tab: the five theme lists of PagerAdapter under their tab titles.
 */
class ThemeFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_theme, container, false)
        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)
        // The child fragment manager and this fragment's lifecycle tie the pages to this fragment,
        // not to the activity.
        viewPager.adapter = PagerAdapter(childFragmentManager, lifecycle)
        // Indexed by page position, so the array needs an entry for every page that PagerAdapter
        // reports.
        val titles = intArrayOf(R.string.tab_featured, R.string.tab_hot, R.string.tab_foryou, R.string.tab_3d, R.string.tab_gifs)
        // attach() must run after the adapter is set, because the mediator builds its tabs from
        // the adapter.
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.tabLayout), viewPager) { tab, position ->
            tab.setText(titles[position])
        }.attach()
        return view
    }
}
