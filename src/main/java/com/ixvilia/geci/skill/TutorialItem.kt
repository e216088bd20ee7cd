package com.ixvilia.geci.skill

import java.io.Serializable

// 数据类
data class TutorialItem(
    val id: Int,
    val title: String,
    val description: String,
    val imageUrl: String,
    val category: String,
    val date: String,
    val viewCount: Int,
    val likeCount: Int
): Serializable
