/*
 * Shows a tab-filtered list of tutorials in a RecyclerView and, when SerialConfig.adFlag is 1,
 * hands a feed ad container to the adapter. onViewCreated runs initView (tabs, then the adapter),
 * then initData (fills the shared tutorial list and pushes it to the adapter), then loadAd. The
 * adapter is lateinit, so initView must come first. Selecting a tab filters the list by category
 * and pushes the result back to the adapter, re-attaching the ad container after each update.
 */
package com.ixvilia.geci.skill

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.ixvilia.geci.R
import com.ixvilia.geci.SerialConfig
import com.ixvilia.geci.ad.AdUtil
import com.ixvilia.geci.base.EngineFragment
import com.ixvilia.geci.databinding.FragmentClassBinding
import net.csdn.roundview.RoundFrameLayout

/**
 * 技能教程主Fragment，支持广告插入
 */
class SkillFragment : EngineFragment<FragmentClassBinding>(R.layout.fragment_class) {
    /**
     * Last selected tab index, written by the tab listener and passed straight to filterTutorials.
     */
    private var currentTabPosition = 0
    /**
     * Null until loadAd builds it with the flag at 1. After that, each data push hands it to the
     * adapter again while the flag is still 1.
     */
    private var adContainer : RoundFrameLayout? = null
    private lateinit var adapter: SkillTutorialAdapter
    /**
     * Order matters: filterTutorials maps index 0 to the whole list, and indexes 1 and 2 to
     * categories equal to the second and third titles.
     */
    private val tabTitles = listOf("全部", "基础教程", "进阶技巧")
    companion object {
        // Held in the companion object, so it is shared by every SkillFragment instance and
        // replaced whenever any of them runs initData.
        private var tutorialList: List<TutorialItem> = emptyList()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        // loadAd runs after initData and hands the new ad container to the adapter itself.
        loadAd()
    }
    private fun loadAd(){
        // With any other flag value no container is created, adContainer stays null, and the later
        // null checks skip the ad.
        if (SerialConfig.adFlag == 1) {
            // 动态创建广告容器
            adContainer = RoundFrameLayout(requireContext())
            adContainer!!.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            adContainer!!.id = R.id.feed_container
            // 请求广告
            AdUtil.requestFeedsAd(requireActivity(), adContainer!!)
            // The container is given to the adapter as soon as requestFeedsAd returns, whatever
            // the state of the ad request.
            adapter.setAdView(adContainer!!)
        }
    }

    override fun initView() {
        setupTabs()
        setupRecyclerView()
    }

    private fun setupTabs() {
        // Clearing first keeps the three titles from being appended a second time if this runs on
        // a tab layout that already holds tabs.
        binding.tabLayout.removeAllTabs()
        tabTitles.forEach {
            val tab = binding.tabLayout.newTab()
            tab.text = it
            binding.tabLayout.addTab(tab)
        }
        // The listener is attached after the tabs are added, so the automatic selection of the
        // first added tab does not call filterTutorials; the first list shown comes from
        // loadMockData instead. Reselecting the current tab does nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentTabPosition = tab.position
                filterTutorials(currentTabPosition)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun setupRecyclerView() {
        // Must run before initData, since loadMockData and loadAd both call into this lateinit
        // adapter.
        adapter = SkillTutorialAdapter(requireActivity())
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    private fun filterTutorials(tabPosition: Int) {
        // Matching is exact string equality on category. With the twelve items below, tab 1 yields
        // the seven whose category equals the second title, and tab 2 yields the four that match
        // the third. Item 6 has a category matching no tab, so it only appears under tab 0.
        val filtered = when (tabPosition) {
            0 -> tutorialList
            1 -> tutorialList.filter { it.category == "基础教程" }
            2 -> tutorialList.filter { it.category == "进阶技巧" }
            else -> tutorialList
        }
        adapter.updateData(filtered)
        if (adContainer != null && SerialConfig.adFlag == 1) {
            adapter.setAdView(adContainer!!)
        }
    }

    override fun initData() {
        loadMockData()
    }

    private fun loadMockData() {
        // Replaces the shared list with a fixed in-code set of twelve items; nothing is fetched.
        tutorialList =listOf(
          TutorialItem(
             id = 1,
             title = "音乐剪辑软件入门指南",
             description = "详细讲解主流音乐剪辑软件的基本操作和使用技巧，带你快速入门。",
             imgUrl = "https://cdn.example/041/43121751450986_8bd05777afa10a0ac0.png",
             category = "基础教程",
             publishTime = "2025-07-01",
             viewCount = 3245,
             likeCount = 286
             ),
          TutorialItem(
             id = 2,
             title = "音频波形编辑完全指南",
             description = "掌握音频波形编辑技巧，让你的音乐作品更加专业。",
             imgUrl = "https://cdn.example/041/50761751450986_e835b31e799cf89c60.png",
             category = "进阶技巧",
             publishTime = "2025-06-30",
             viewCount = 2867,
             likeCount = 234
             ),
          TutorialItem(
             id = 3,
             title = "高级和声处理技巧精解",
             description = "深入探讨专业和声处理技术，掌握复杂音频处理的核心原理。",
             imgUrl = "https://cdn.example/041/59781751450986_4437e642e8a4fee8b6.png",
             category = "进阶技巧",
             publishTime = "2025-07-01",
             viewCount = 3867,
             likeCount = 342
             ),
          TutorialItem(
             id = 4,
             title = "动态处理进阶指南",
             description = "掌握压缩、限幅等高级动态处理技术，提升音频制作品质。",
             imgUrl = "https://cdn.example/041/78841751450986_b98412402fa5fdd1f2.png",
             category = "进阶技巧",
             publishTime = "2025-06-30",
             viewCount = 3245,
             likeCount = 298
             ),
          TutorialItem(
             id = 5,
             title = "MIDI 编排高级技法",
             description = "探索 MIDI 编排的高级技巧，打造专业级音乐作品。",
             imgUrl = "https://cdn.example/041/66371751450986_4387ff9c27a261ab3b.png",
             category = "进阶技巧",
             publishTime = "2025-06-29",
             viewCount = 2987,
             likeCount = 276
             ),
          TutorialItem(
             id = 6,
             title = "音效处理技巧大全",
             description = "从零到百变，全面解析音效处理的专业技巧。",
             imgUrl = "https://cdn.example/041/31991751450973_a37cc0d5d33191b00b.png",
             category = "音效处理",
             publishTime = "2025-06-29",
             viewCount = 2543,
             likeCount = 198
             ),
          TutorialItem(
             id = 7,
             title = "音乐节奏编辑基础",
             description = "学习如何编辑音乐节奏，掌握基本的节拍和韵律处理技巧。",
             imgUrl = "https://cdn.example/041/48281751450973_33f142eeff4b5f1aff.png",
             category = "基础教程",
             publishTime = "2025-06-28",
             viewCount = 2156,
             likeCount = 175
             ),
          TutorialItem(
             id = 8,
             title = "声音采样与处理入门",
             description = "了解音频采样原理和基本处理方法，为音乐创作打下基础。",
             imgUrl = "https://cdn.example/041/35261751450973_7b081b1491bed7e37a.png",
             category = "基础教程",
             publishTime = "2025-06-25",
             viewCount = 1987,
             likeCount = 156
             ),
          TutorialItem(
             id = 9,
             title = "音效插件使用指南",
             description = "全面介绍常用音效插件的使用方法和技巧。",
             imgUrl = "https://cdn.example/041/74081751450973_29d9e400cdc1db8431.png",
             category = "基础教程",
             publishTime = "2025-06-24",
             viewCount = 1765,
             likeCount = 143
             ),
          TutorialItem(
             id = 10,
             title = "自动化参数调节技巧",
             description = "学习如何使用自动化参数调节，提升编辑效率。",
             imgUrl = "https://cdn.example/041/16601751450973_b8fb70a1f011101570.png",
             category = "基础教程",
             publishTime = "2025-06-23",
             viewCount = 1654,
             likeCount = 132
             ),
          TutorialItem(
             id = 11,
             title = "MIDI 编辑基础教程",
             description = "学习 MIDI 编辑的基本技巧，提升音乐制作水平。",
             imgUrl = "https://cdn.example/041/79791751450973_64bacfef9cb31b3dd6.png",
             category = "基础教程",
             publishTime = "2025-06-22",
             viewCount = 1543,
             likeCount = 121
             ),
          TutorialItem(
             id = 12,
             title = "音乐混音基础知识",
             description = "学习音乐混音的基础知识，让你的作品听起来更加专业。",
             imgUrl = "https://cdn.example/041/23911751450973_b0b8dd15124f7da9db.png",
             category = "基础教程",
             publishTime = "2025-06-21",
             viewCount = 1876,
             likeCount = 143
             ),
      )
        // On the first view of an instance, adContainer is still null here because loadAd runs
        // afterwards and attaches the ad itself. The check only passes if loadAd already ran on
        // this same instance.
        adapter.updateData(tutorialList)
        if (adContainer!= null && SerialConfig.adFlag == 1) {
            adapter.setAdView(adContainer!!)
        }
    }
}
