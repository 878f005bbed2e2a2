/*
 * Holds one learn row for the details list, linked to its parent VideoData.
 */
package com.prisania.lpnativelib.sudoku.bean

/**
 * 学习数据, baseProvider 多布局所需的数据
 */
data class LearnData(
    val title: String,
    val coverUrl: String,
    val resourceId: String,
    val sectionId: Long,
    val videoUrl: String,
    override val childType: Int,
    override val parent: VideoData
) : DetailChild(childType, parent) {
    /**
     * Argument order is cover, video URL, then title.
     */
    fun transformVideo(): VideoInfo {
        return VideoInfo(coverUrl, videoUrl, title)
    }
}
