package com.ixvilia.geci.music

import android.view.View
import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.ixvilia.geci.R
import com.ixvilia.geci.base.EngineFragment
import com.ixvilia.geci.databinding.FragmentMusicProjectsBinding
import com.ixvilia.geci.skill.MusicFragment

/**
 * 剪辑项目: the audio played so far, newest first. Tapping one opens it again in 全部.
 */
class MusicProjectsFragment :
    EngineFragment<FragmentMusicProjectsBinding>(R.layout.fragment_music_projects) {

    companion object {
        fun newInstance(): MusicProjectsFragment = MusicProjectsFragment()
    }

    override fun initView() {
        binding.rvProjects.linear().setup {
            addType<MusicProject>(R.layout.item_music_project)
            onBind {
                val project = getModel<MusicProject>()
                findView<TextView>(R.id.tvProjectName).text = project.name
                findView<TextView>(R.id.tvProjectInfo).text =
                    "${project.getFormattedDate()}  ${project.getFormattedDuration()}  ${project.getFormattedSize()}"
            }
            onClick(R.id.llProject) {
                (parentFragment as MusicFragment).openAudioFile(getModel())
            }
        }
    }

    override fun initData() {}

    /** The list is read again each time this tab comes up, as 全部 may have added projects. */
    override fun onResume() {
        super.onResume()
        binding.rvProjects.setModels(MusicProjectManager.getAllProjects())
        binding.tvEmpty.visibility = if (MusicProjectManager.hasProjects()) View.GONE else View.VISIBLE
    }
}
