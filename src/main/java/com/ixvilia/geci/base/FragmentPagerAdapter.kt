package com.ixvilia.geci.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter as PagerAdapter

/**
 * Pages for a classic ViewPager inside fragment: fragments[i] titled titles[i].
 */
class FragmentPagerAdapter(
    fragment: Fragment,
    private val fragments: List<Fragment>,
    private val titles: List<String>
) : PagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
