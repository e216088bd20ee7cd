package com.ixvilia.geci.skill

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.ixvilia.geci.R
import com.ixvilia.geci.base.EngineFragment
import com.ixvilia.geci.databinding.FragmentMusicBinding
import com.ixvilia.geci.music.MusicAllFragment
import com.ixvilia.geci.music.MusicProject
import com.ixvilia.geci.music.MusicProjectsFragment

class MusicFragment : EngineFragment<FragmentMusicBinding>(R.layout.fragment_music) {

    private val tabTitles = arrayOf("全部", "剪辑项目")
    /**
     * These instances are built once and handed to the adapter. Index 0 must stay MusicAllFragment
     * because openAudioFile casts it. After a restore the pager shows the instances it restored
     * itself, not these.
     */
    private val fragments: List<Fragment> = listOf(MusicAllFragment.newInstance(), MusicProjectsFragment.newInstance())

    companion object {
        fun newInstance(): MusicFragment = MusicFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun initView() {

        setupViewPager()
    }

    override fun initData() {

    }

    private fun setupViewPager() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // Tab titles are looked up by the same position as fragments, so both lists must stay the
        // same length.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }


    /**
     * 跳转到MusicAllFragment，处理音频数据
     */
    fun openAudioFile(project: MusicProject) {
        // Switches to the first tab before handing the project to the MusicAllFragment the pager holds.
        binding.viewPager.currentItem = 0
        val shown = childFragmentManager.fragments.firstOrNull { it is MusicAllFragment } ?: fragments[0]
        (shown as MusicAllFragment).loadAudioFromProject(project)
    }
}
