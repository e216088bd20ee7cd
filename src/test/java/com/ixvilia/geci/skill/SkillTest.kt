/*
 * Checks the skill section of MainActivity and TutorialDetailActivity. It covers tab filtering of
 * the tutorial list, row text, opening details, the ad row inserted at position 1, and how the
 * detail text is chosen from the title. SerialConfig.adFlag is global, so the one test that sets
 * it relies on resetAds to put it back to 0 for the others.
 */
package com.ixvilia.geci.skill

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvilia.geci.MainActivity
import com.ixvilia.geci.R
import com.ixvilia.geci.SerialConfig
import com.ixvilia.geci.idle
import com.ixvilia.geci.row
import com.ixvilia.geci.showSection
import com.ixvilia.geci.startMain
import com.ixvilia.geci.texts
import net.csdn.roundview.RoundFrameLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SkillTest {

    @After
    fun resetAds() {
        SerialConfig.adFlag = 0
    }

    private fun skill(activity: MainActivity): SkillFragment {
        activity.showSection(1)
        // The skill fragment is taken as the second fragment in the activity's manager.
        return activity.supportFragmentManager.fragments[1] as SkillFragment
    }

    private fun SkillFragment.selectTab(index: Int): RecyclerView {
        binding.tabLayout.getTabAt(index)!!.select()
        // Idling lets the tab selection refresh the list before the list is returned.
        idle()
        return binding.recyclerView
    }

    private fun detailOf(started: Intent) =
        Robolectric.buildActivity(TutorialDetailActivity::class.java, started).setup().get()

    private fun TutorialDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Only the title varies between these tutorials, so it alone decides the description read
     * back.
     */
    private fun detailFor(title: String) = detailOf(
        Intent(RuntimeEnvironment.getApplication(), TutorialDetailActivity::class.java)
            .putExtra("tutorial", TutorialItem(99, title, "简介", "", "基础教程", "2025-01-01", 1, 2))
    ).text(R.id.tvDescriptionDetail)

    @Test
    fun tabsFilterTheTutorialsAndRowsShowThem() {
        val skill = skill(startMain())
        // Tab 0 shows all 12 tutorials, while tabs 1 and 2 show 7 and 4.
        assertEquals(12, skill.binding.recyclerView.adapter!!.itemCount)
        assertEquals(7, skill.selectTab(1).adapter!!.itemCount)
        assertEquals(4, skill.selectTab(2).adapter!!.itemCount)
        val list = skill.selectTab(0)
        assertEquals(12, list.adapter!!.itemCount)
        // Counts are shown with thousands separators, so 3245 appears as 3,245.
        assertEquals(listOf("基础教程", "2025-07-01", "音乐剪辑软件入门指南", "详细讲解主流音乐剪辑软件的基本操作和使用技巧，带你快速入门。",
            "3,245", "286", "详情"), list.row(0).texts())
    }

    @Test
    fun rowOrItsDetailsLabelOpensTheTutorialAndBackFinishes() {
        val activity = startMain()
        val list = skill(activity).selectTab(2)
        // Tapping a row starts TutorialDetailActivity for that tutorial, and the started intent is
        // replayed into a real detail activity.
        list.row(0).performClick()
        val detail = detailOf(shadowOf(activity).nextStartedActivity)
        // The first six texts are the toolbar title, the title again, the category, the date, and
        // the views and likes with their suffixes.
        assertEquals(listOf("音频波形编辑完全指南", "音频波形编辑完全指南", "进阶技巧", "2025-06-30", "2,867 次观看", "234 人喜欢"),
            detail.window.decorView.texts().take(6))
        assertTrue(detail.text(R.id.tvDescriptionDetail).contains("音频波形编辑是音乐制作中不可或缺的技能"))
        detail.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(detail.isFinishing)

        // The details label on a row opens the same screen for that row's tutorial.
        list.row(1).findViewById<View>(R.id.tvDetails).performClick()
        assertEquals("高级和声处理技巧精解",
            detailOf(shadowOf(activity).nextStartedActivity).text(R.id.tvToolbarTitle))
    }

    @Test
    fun withAdsTheAdViewTakesPositionOneAndShiftsTheTutorials() {
        SerialConfig.adFlag = 1
        val list = skill(startMain()).selectTab(1)
        // 7 tutorials plus one ad row gives 8.
        assertEquals(8, list.adapter!!.itemCount)
        val adRow = list.row(1).findViewById<RoundFrameLayout>(R.id.feed_container)
        // The ad container holds a child that also has the feed_container id.
        assertEquals(R.id.feed_container, adRow.getChildAt(0).id)
        assertEquals("音乐剪辑软件入门指南", list.row(0).findViewById<TextView>(R.id.tvTitle).text)
        // Rows after the ad shift down by one, so the second tutorial is at row 2 and the seventh
        // at row 7.
        assertEquals("音乐节奏编辑基础", list.row(2).findViewById<TextView>(R.id.tvTitle).text)
        assertEquals("音乐混音基础知识", list.row(7).findViewById<TextView>(R.id.tvTitle).text)
    }

    @Test
    fun detailDescriptionTakesTheFirstKeywordInTheTitleElseTheDefault() {
        // As the test's name says, the first keyword in the title picks the text; the bare title
        // MIDI编排 below matches none and gets the default.
        assertTrue(detailFor("MIDI 编辑与 MIDI 编排").contains("MIDI编排是现代音乐制作的核心技能"))
        assertTrue(detailFor("MIDI编排").contains("本教程将为您提供全面而深入的学习内容"))
        assertTrue(detailFor("音效插件与音效处理").contains("音效处理是音频制作中塑造声音特性和空间感的重要环节"))
        // Without a tutorial extra, the toolbar shows the fallback title 教程详情.
        val empty = detailOf(Intent(RuntimeEnvironment.getApplication(), TutorialDetailActivity::class.java))
        assertEquals("教程详情", empty.text(R.id.tvToolbarTitle))
    }

    @Test
    fun anAdViewSetBeforeTheTutorialsOrAfterThemAreShownKeepsEveryRow() {
        val activity = startMain()
        val list = skill(activity).binding.recyclerView
        (list.adapter as SkillTutorialAdapter).setAdView(RoundFrameLayout(activity))
        // Setting the ad view after the tutorials are shown inserts one row, so 12 rows become 13
        // and the second tutorial moves to row 2.
        idle()
        assertEquals(13, list.adapter!!.itemCount)
        assertEquals("音频波形编辑完全指南", list.row(2).findViewById<TextView>(R.id.tvTitle).text)

        // A fresh adapter with no tutorials stays empty even after an ad view is set, so the ad
        // never shows alone.
        val early = SkillTutorialAdapter(activity)
        list.adapter = early
        early.setAdView(RoundFrameLayout(activity))
        idle()
        assertEquals(0, early.itemCount)
    }
}
