/*
 * Displays a list of AudioFileModel items in a RecyclerView. It keeps the full list in audioFiles
 * and the shown subset in filteredList. updateData replaces both lists, while filter rebuilds only
 * filteredList from audioFiles, so a search always runs over the full data. Binding, item count
 * and clicks all read filteredList, so positions refer to what is on screen.
 */
package com.ixvilia.geci.music

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvilia.geci.R
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 音频文件适配器
 */
class AudioFilesAdapter(
    private var audioFiles: List<AudioFileModel>,
    private val onItemClick: (AudioFileModel) -> Unit
) : RecyclerView.Adapter<AudioFilesAdapter.AudioFileViewHolder>() {

    // 用于过滤搜索结果
    private var filteredList = audioFiles

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioFileViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_audio_file, parent, false)
        return AudioFileViewHolder(view)
    }

    override fun onBindViewHolder(holder: AudioFileViewHolder, position: Int) {
        // Position indexes filteredList, not audioFiles, matching getItemCount.
        holder.bind(filteredList[position])
    }

    override fun getItemCount(): Int = filteredList.size

    /**
     * 更新所有音频文件数据
     */
    fun updateData(newAudioFiles: List<AudioFileModel>) {
        this.audioFiles = newAudioFiles
        // Resetting filteredList here drops any active search, so the caller must call filter
        // again to reapply a query.
        this.filteredList = newAudioFiles
        notifyDataSetChanged()
    }

    /**
     * 根据搜索关键词过滤音频文件
     */
    fun filter(query: String) {
        // An empty query shows every file; otherwise the match is a case-insensitive substring
        // test on the name, e.g. "lo" matches "Hello.mp3".
        filteredList = if (query.isEmpty()) {
            audioFiles
        } else {
            audioFiles.filter {
                it.name.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 音频文件ViewHolder
     */
    inner class AudioFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivAudioIcon: ImageView = itemView.findViewById(R.id.ivAudioIcon)
        private val tvAudioName: TextView = itemView.findViewById(R.id.tvAudioName)
        private val tvAudioInfo: TextView = itemView.findViewById(R.id.tvAudioInfo)
        private val tvAudioDuration: TextView = itemView.findViewById(R.id.tvAudioDuration)

        init {
            itemView.setOnClickListener {
                // adapterPosition can be NO_POSITION, for instance while a data change is pending,
                // and such clicks are ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(filteredList[position])
                }
            }
        }

        fun bind(audioFile: AudioFileModel) {
            tvAudioName.text = audioFile.name
            tvAudioInfo.text = Formatter.formatFileSize(itemView.context, audioFile.size)
            
            // 格式化时长（毫秒转分钟:秒）
            val minutes = TimeUnit.MILLISECONDS.toMinutes(audioFile.duration)
            // Seconds are the remainder after whole minutes: 125000 ms gives 2 minutes and 125 -
            // 120 = 5 seconds, shown as "02:05"; minutes are not capped at 59.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(audioFile.duration) - 
                         TimeUnit.MINUTES.toSeconds(minutes)
            tvAudioDuration.text = String.format("%02d:%02d", minutes, seconds)
            
            // 根据文件类型加载不同图标
            when {
                // Only a mimeType containing "mp3" gets the waveform icon, and every other type
                // gets the placeholder.
                audioFile.mimeType.contains("mp3", ignoreCase = true) -> 
                    ivAudioIcon.setImageResource(R.drawable.ic_audio_waveform)
                else -> 
                    ivAudioIcon.setImageResource(R.drawable.ic_audio_placeholder)
            }
        }
    }
}
