/*
 * Holds the details of one music project and turns its edit date, duration and byte size into
 * display strings.
 */
package com.ixvilia.geci.music

import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 音乐项目模型类
 * 包含音乐项目的基本信息
 */
data class MusicProject(
    val id: String,
    val name: String,
    val path: String,
    val uri: Uri? = null,
    val lastEditDate: Date,
    val duration: Long = 0L,
    val size: Long = 0L,
    val isUserCreated: Boolean = true
) {
    /**
     * 获取格式化的最后编辑日期
     */
    fun getFormattedDate(): String {
        // A new formatter is built on each call with the device locale and shows only year, month
        // and day, with no time.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(lastEditDate)
    }
    
    /**
     * 获取格式化的持续时间
     */
    fun getFormattedDuration(): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - 
                     TimeUnit.MINUTES.toSeconds(minutes)
        return String.format("%02d:%02d", minutes, seconds)
    }
    
    /**
     * 获取格式化的文件大小
     */
    fun getFormattedSize(): String {
        // Integer division truncates and units step by 1024: 1536 gives "1 KB", and 5000000 gives
        // "4 MB".
        return when {
            size < 1024 -> "$size B"
            size < 1024 * 1024 -> "${size / 1024} KB"
            else -> "${size / (1024 * 1024)} MB"
        }
    }
}
