/*
 * Parcelable record of one studied course: six nullable strings, then four ints, written in
 * writeToParcel and read back in the Parcel constructor. Both must list the fields in the same
 * order and with the same types, since a Parcel holds no names. Swapping two lines in one without
 * the other shifts every later value.
 */
package com.prisania.lpnativelib.homepage2.bean

import android.os.Parcel
import android.os.Parcelable

class CourseRecordBean : Parcelable {
    var bundleId: String? = null
    var resourceId: String? = null
    var sectionId: String? = null
    var title: String? = null
    var introduce: String? = null
    var iconUrl: String? = null
    var resourceType: Int = 0
    var videoType: Int = 0
    var isFinished: Int = 0
    var chapterIndex:Int = 0


    constructor()

    /**
     * When dest is null, every write is skipped and nothing is stored.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(bundleId)
        dest?.writeString(resourceId)
        dest?.writeString(sectionId)
        dest?.writeString(title)
        dest?.writeString(introduce)
        dest?.writeString(iconUrl)
        dest?.writeInt(resourceType)
        dest?.writeInt(videoType)
        dest?.writeInt(isFinished)
        dest?.writeInt(chapterIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<CourseRecordBean> {
        override fun createFromParcel(parcel: Parcel): CourseRecordBean {
            return CourseRecordBean(parcel)
        }

        override fun newArray(size: Int): Array<CourseRecordBean?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        bundleId = parcel.readString()
        resourceId = parcel.readString()
        sectionId = parcel.readString()
        title = parcel.readString()
        introduce = parcel.readString()
        iconUrl = parcel.readString()
        resourceType = parcel.readInt()
        videoType = parcel.readInt()
        isFinished = parcel.readInt()
        chapterIndex = parcel.readInt()
    }
}
