/*
 * Detail entry that VideoData.transformChild builds for a chapter other than 1 with a video;
 * carries the section's cover, video and difficulty.
 */
package com.prisania.lpnativelib.sudoku.bean

/**
 * 同步练习
 */
data class PracticeData(
    val title: String,
    val coverUrl: String,
    val resourceId: String,
    val sectionId: Long,
    val videoUrl: String,
    val difficulty: String?,
    override val childType: Int,
    override val parent: VideoData
) : DetailChild(childType, parent) {


    /**
     * Passes coverUrl, videoUrl and title in VideoInfo's constructor order; Episodes stays null.
     */
    fun transformVideo(): VideoInfo {
        return VideoInfo(coverUrl, videoUrl, title)
    }
}
