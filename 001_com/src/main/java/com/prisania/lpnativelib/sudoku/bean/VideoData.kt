package com.prisania.lpnativelib.sudoku.bean

import com.prisania.lpnativelib.helper.CourseCacheHelper

data class VideoData(
    val videoUrl: String?,
    val headUrl: String,
    val bundleId: String,
    val resourceId: String,
    val title: String,
    val videoLen: Int,
    val chapterIndex: Int,
    val difficulty: String?,
    val webUrl: String?,
    val sectionId: Long,
    val courseType: Int
) {

    /**
     * True (playable) if the cache marks either the bundle or the resource as unlocked, or when
     * courseType is 1 (free).
     */
    fun checkLock() = CourseCacheHelper.checkResLockState(bundleId)
            || CourseCacheHelper.checkResLockState(resourceId)
            || courseType == 1


    /**
     * No video yields a cover entry; chapter 1 yields LearnData, any other chapter PracticeData.
     */
    fun transformChild(): DetailChild {
        if (videoUrl.isNullOrEmpty()) {
            return CoverData(title, headUrl, COVER_TYPE, this)
        }
        return if (chapterIndex == 1) {
            LearnData(title, headUrl, resourceId, sectionId, videoUrl, LEARN_TYPE, this)
        } else {
            PracticeData(title, headUrl, resourceId, sectionId, videoUrl, difficulty, PRACTICE_TYPE, this)
        }
    }
}
