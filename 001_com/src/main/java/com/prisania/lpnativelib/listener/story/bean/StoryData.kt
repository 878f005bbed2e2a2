package com.prisania.lpnativelib.listener.story.bean

/**
 * 故事专辑, parsed by Gson from the story list.
 */
data class StoryData(
    val title: String = "",
    val resourceId: String = "",
    val iconUrl: String? = null,
    val audioState: Int = 0,// 1: 已完结 2: 更新中 其他: 敬请期待
    val courseCount: Int = 0,
    val unlockCount: Int = 0
)
