/*
 * Builds the home page from a tab row and a ViewPager holding three VoiceItemFragment pages
 * created with indices 0, 1 and 2. The tab titles come from mTitles in the same order. Tabs are
 * added by hand and kept in step with the pager through two listeners: a page change selects the
 * matching tab, and a tab selection moves the pager. initView keeps every page alive off screen so
 * that switching tabs does not rebuild them.
 */
package com.ixvilia.geci.homepage

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixvilia.geci.R
import com.ixvilia.geci.base.EngineFragment
import com.ixvilia.geci.base.FragmentPagerAdapter
import com.ixvilia.geci.databinding.FragmentHomepageBinding

/**
 * 首页
 */
class HomePageFragment : EngineFragment<FragmentHomepageBinding>(R.layout.fragment_homepage) {

    /**
     * The position of each title must match the index passed to VoiceItemFragment.newInstance for
     * that page.
     */
    private val mTitles = arrayOf("全部", "发声技巧", "气息训练")
    private val mFragments = ArrayList<Fragment>()

    override fun initData() {
        // 添加Fragment
        mFragments.add(VoiceItemFragment.newInstance(0))
        mFragments.add(VoiceItemFragment.newInstance(1))
        mFragments.add(VoiceItemFragment.newInstance(2))

        // 设置适配器
        val adapter = FragmentPagerAdapter(
            this,
            mFragments,
            mTitles.toList()
        )
        binding.viewPager.adapter = adapter

        // 设置TabLayout
        for (i in mTitles.indices) {
            // Tabs are added in title order, so each tab index equals its page index.
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(mTitles[i]))
        }

        // 设置ViewPager和TabLayout联动
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            override fun onPageSelected(position: Int) {
                // Selecting a tab that is already selected goes to onTabReselected, which does
                // nothing, so the two listeners do not call each other in a loop.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position))
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tap on a tab moves the pager to the page at the same position.
                binding.viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // 默认显示第一个tab
        binding.viewPager.currentItem = 0
    }

    override fun initView() {
        // 设置ViewPager可以预加载所有页面
        binding.viewPager.offscreenPageLimit = mTitles.size
    }
}
