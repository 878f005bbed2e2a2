/*
 * Describes one animation course that can be parcelled and shown as an entry in a multi-type list
 * adapter. Only the constructor fields are written to the Parcel, in declaration order. The body
 * properties groupTitle, isPlay, groupEnd and spaceLayout are not parcelled, so a restored item
 * has them reset to their defaults.
 */
package com.prisania.lpnativelib.animation.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class AnimationData(
        val chapterIndex: Int,
        /**
         * 动画类型
         */
        val courseType: Int,
        val headUrl: String,
        /**
         * 动画ID
         */
        val resourceId: String,
        val sectionId: String,
        val title: String,
        val videoLen: Int,
        /**
         * 动画下载地址
         */
        val videoUrl: String
) : Parcelable, MultiItemEntity {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(chapterIndex)
        parcel.writeInt(courseType)
        parcel.writeString(headUrl)
        parcel.writeString(resourceId)
        parcel.writeString(sectionId)
        parcel.writeString(title)
        parcel.writeInt(videoLen)
        parcel.writeString(videoUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnimationData> {
            override fun createFromParcel(parcel: Parcel): AnimationData {
                // Reads must follow writeToParcel's order exactly: two ints, four strings, one
                // int, then one string.
                return AnimationData(parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                        parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AnimationData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     *  章节标题，每组课程的第一个课程需要标题
     */
    var groupTitle = ""

    /**
     * 是播放状态
     */
    var isPlay = false

    /**
     *  此课程是否是组中最后一条数据
     */
    var groupEnd = false

    var spaceLayout = false

    /**
     * Recomputed on each access, so changing spaceLayout changes the type the adapter sees: true
     * gives 2 and false gives 1.
     */
    override val itemType: Int get() = calculate()

    /**
     * 列表条目类型：占位布局为 2，否则为 1
     */
    private fun calculate(): Int = if (spaceLayout) 2 else 1

}
