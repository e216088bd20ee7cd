package com.ixvilia.geci

import com.ixvilia.geci.homepage.HomePageFragment
import com.ixvilia.geci.skill.MusicFragment
import com.ixvilia.geci.skill.SkillFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun bottomBarShowsEachSection() {
        val activity = startMain()
        val sections = listOf(HomePageFragment::class.java, SkillFragment::class.java, MusicFragment::class.java)
        val tabs = listOf("发声技巧", "基础教程", "剪辑项目")
        for (index in listOf(0, 1, 2, 0)) {
            activity.showSection(index)
            val shown = activity.supportFragmentManager.fragments.filter { it.isVisible }
            assertEquals(listOf(sections[index]), shown.map { it.javaClass })
            assertTrue(shown[0].requireView().texts().contains(tabs[index]))
        }
    }
}
