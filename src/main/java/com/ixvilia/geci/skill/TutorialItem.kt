package com.ixvilia.geci.skill

import java.io.Serializable

// 数据类
data class TutorialItem(
    val id: Int,
    val title: String,
    val description: String,
    val imgUrl: String,
    val category: String,
    val publishTime: String,
    val viewCount: Int,
    val likeCount: Int
): Serializable
