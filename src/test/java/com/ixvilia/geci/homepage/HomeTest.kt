package com.ixvilia.geci.homepage

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drake.brv.utils.setModels
import com.ixvilia.geci.MainActivity
import com.ixvilia.geci.R
import com.ixvilia.geci.SerialConfig
import com.ixvilia.geci.base.FragmentPagerAdapter
import com.ixvilia.geci.detail.VoiceContentHelper
import com.ixvilia.geci.detail.VoiceDetailActivity
import com.ixvilia.geci.idle
import com.ixvilia.geci.row
import com.ixvilia.geci.startMain
import com.ixvilia.geci.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @After
    fun resetAds() {
        SerialConfig.adFlag = 0
    }

    private fun home(activity: MainActivity) = activity.supportFragmentManager.fragments[0] as HomePageFragment

    private fun page(home: HomePageFragment, index: Int) =
        (home.binding.viewPager.adapter as FragmentPagerAdapter).getItem(index) as VoiceItemFragment

    /** Opens the detail that a tap on the first row of the 全部 page starts. */
    private fun tapFirstRow(activity: MainActivity): VoiceDetailActivity {
        page(home(activity), 0).binding.rvTask.row(0).findViewById<View>(R.id.ll_layout).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VoiceDetailActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(VoiceDetailActivity::class.java, started).setup().get()
    }

    @Test
    fun tabsFollowPagesAndEachListShowsItsRowsAndReloadsOnPull() {
        val home = home(startMain())
        home.binding.tabLayout.getTabAt(2)!!.select()
        assertEquals(2, home.binding.viewPager.currentItem)
        home.binding.viewPager.currentItem = 1
        idle()
        assertEquals(1, home.binding.tabLayout.selectedTabPosition)

        val list = page(home, 1).binding.rvTask
        assertEquals(9, list.adapter!!.itemCount)
        val vertical = list.row(0)
        assertEquals(View.VISIBLE, vertical.findViewById<View>(R.id.ll_layout).visibility)
        assertEquals(View.GONE, vertical.findViewById<View>(R.id.ll_layout_horizontal).visibility)
        assertEquals(listOf("6511", "611"), vertical.texts())
        assertEquals(0, (list.row(1).findViewById<ViewGroup>(R.id.feed_container)).childCount)
        val horizontal = list.row(3)
        assertEquals(View.GONE, horizontal.findViewById<View>(R.id.ll_layout).visibility)
        assertEquals(listOf("6885", "852"), horizontal.texts())

        list.setModels(emptyList())
        val pull = page(home, 1).binding.page
        // what SwipeRefreshLayout calls when a pull is let go past its trigger distance
        pull.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        listener.isAccessible = true
        (listener.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals(9, list.adapter!!.itemCount)
        assertFalse(pull.isRefreshing)
    }

    @Test
    fun rowTapOpensItsArticleAndBackFinishes() {
        val detail = tapFirstRow(startMain())
        val screen = detail.window.decorView.texts()
        assertEquals(listOf("每日气息训练：10分钟提升呼吸质量", "简单有效的日常呼吸练习，帮助你建立科学的呼吸习惯。", "2356", "368",
            "1. 气息支撑的重要性"), screen.take(5))
        detail.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun withAdsOnTheAdRowStaysEmptyAndTheDetailStillOpens() {
        SerialConfig.adFlag = 1
        val activity = startMain()
        assertEquals(0, page(home(activity), 0).binding.rvTask.row(1).findViewById<ViewGroup>(R.id.feed_container).childCount)
        val detail = tapFirstRow(activity)
        assertEquals("每日气息训练：10分钟提升呼吸质量", detail.findViewById<TextView>(R.id.tv_title).text)
    }

    @Test
    fun articleIsChosenByTheFirstKeywordInOrderElseTheDefault() {
        val helper = VoiceContentHelper(RuntimeEnvironment.getApplication())
        val container = LinearLayout(RuntimeEnvironment.getApplication())
        for ((title, heading) in listOf(
            "呼吸训练与发声" to "1. 腹式呼吸基础",
            "发声中的气息" to "1. 科学发声的基本原理",
            "气息与共鸣" to "1. 气息支撑的重要性",
            "共鸣" to "1. 共鸣的基本概念",
            "音域与咬字" to "1. 理解声音的音域",
            "咬字与情感" to "1. 清晰咬字的重要性",
            "情感" to "1. 歌曲情感表达的本质",
            "" to "1. 声乐训练的基础要素")) {
            helper.setContentByTitle(title, container)
            assertEquals(title, heading, (container.getChildAt(0) as TextView).text)
        }
    }
}
