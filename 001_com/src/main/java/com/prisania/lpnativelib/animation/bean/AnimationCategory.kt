/*
 * Holds one category of animation courses and converts it to and from an Android Parcel, so a
 * category can be passed between components together with its optional course list. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order. Each course in the nested
 * list is written and read through AnimationData's own parcel methods.
 */
package com.prisania.lpnativelib.animation.bean

import android.os.Parcel
import android.os.Parcelable

data class AnimationCategory(
        /**
         * 课程数量
         */
        val courseCount: Int,
        /**
         * icon地址
         */
        val iconUrl: String,
        /**
         * 介绍
         */
        val introduce: String,
        /**
         * 类型ID
         */
        val resourceId: String,
        /**
         * 类型标题
         */
        val title: String,
        var data: MutableList<AnimationData>? = null,
        var scrollLastPosition: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(courseCount)
        parcel.writeString(iconUrl)
        parcel.writeString(introduce)
        parcel.writeString(resourceId)
        parcel.writeString(title)
        val listData = data
        // A leading 0 or 1 records whether the list exists, so a null list comes back as null
        // rather than empty. For example, two courses are written as 1, then 2, then each course's
        // fields.
        if (listData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(listData.size)
            for (e in listData) {
                e.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (scrollLastPosition) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnimationCategory> {
            override fun createFromParcel(parcel: Parcel): AnimationCategory {
                val courseCount = parcel.readInt()
                // The non-null assertions rely on the write side only ever writing these non-null
                // String properties.
                val iconUrl = parcel.readString()!!
                val introduce = parcel.readString()!!
                val resourceId = parcel.readString()!!
                val title = parcel.readString()!!
                var dataList: MutableList<AnimationData>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    dataList = ArrayList(size)
                    for (i in 0 until size) {
                        dataList.add(AnimationData.CREATOR.createFromParcel(parcel))
                    }
                }
                // Read last because scrollLastPosition was written after the list, so the list
                // must be fully consumed first.
                val scrollLastPosition = parcel.readInt() != 0
                return AnimationCategory(courseCount, iconUrl, introduce, resourceId, title, dataList, scrollLastPosition)
            }

            override fun newArray(size: Int): Array<AnimationCategory?> = arrayOfNulls(size)
        }
    }
}
