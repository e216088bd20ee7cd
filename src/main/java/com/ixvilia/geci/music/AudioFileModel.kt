package com.ixvilia.geci.music

import android.net.Uri

/**
 * 音频文件模型类
 */
data class AudioFileModel(
    val id: Long,
    val uri: Uri,
    val name: String,
    val path: String?,
    val size: Long,
    val duration: Long,
    val mimeType: String,
    val dateAdded: Long
)
