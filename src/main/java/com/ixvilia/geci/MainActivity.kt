package com.ixvilia.geci

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixvilia.geci.homepage.HomePageFragment
import com.ixvilia.geci.skill.MusicFragment
import com.ixvilia.geci.skill.SkillFragment

/**
 * The three sections behind a bottom bar. Each section is added once, under its title as tag, and
 * then only shown or hidden, so its pages and lists keep their state; when the activity is
 * recreated, the sections the system restored are used again.
 */
class MainActivity : AppCompatActivity() {

    private val titles = arrayOf("首页", "技巧", "音乐")
    private val fragments: List<Fragment> by lazy {
        listOf(HomePageFragment(), SkillFragment(), MusicFragment.newInstance())
            .mapIndexed { i, fragment -> supportFragmentManager.findFragmentByTag(titles[i]) ?: fragment }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val bottomBar = findViewById<BottomNavigationView>(R.id.bottomBar)
        titles.forEachIndexed { index, title -> bottomBar.menu.add(0, index, index, title) }
        bottomBar.setOnItemSelectedListener {
            showSection(it.itemId)
            true
        }
        if (savedInstanceState == null) showSection(0)
    }

    private fun showSection(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            when {
                i == index && fragment.isAdded -> transaction.show(fragment)
                i == index -> transaction.add(R.id.container, fragment, titles[i])
                fragment.isAdded -> transaction.hide(fragment)
            }
        }
        transaction.commitNow()
    }
}
