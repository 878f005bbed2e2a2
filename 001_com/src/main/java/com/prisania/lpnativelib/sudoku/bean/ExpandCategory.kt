package com.prisania.lpnativelib.sudoku.bean

import android.os.Parcelable
import com.prisania.lpnativelib.helper.CourseCacheHelper
import kotlinx.parcelize.Parcelize

/**
 * 速算拓展分类
 */
@Parcelize
data class ExpandCategory(
    val courseCount: Int,
    val headUrl: String,
    val resourceId: String,
    val title: String,
    val bundleId: String,// bundleId 标识某个课程列表, 如果用户对这个列表做了加解锁操作, 那所有加解锁状态归属于这个列表的课程都会被影响
    val webUrl: String
) : Parcelable {
    /**
     * True when the category is unlocked (owned): either id unlocked in the cache counts, so an
     * unlocked bundle covers every course in it.
     */
    fun checkLock(): Boolean {
        // 对 bundleId 和 resourceId 都进行一次检查
        return CourseCacheHelper.checkResLockState(bundleId) ||
                CourseCacheHelper.checkResLockState(resourceId)
    }
}
