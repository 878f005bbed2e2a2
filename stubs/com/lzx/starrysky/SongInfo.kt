// Stand-in for StarrySky's SongInfo: one playable song. Parcelable by hand (Intent extras, MMKV).
package com.lzx.starrysky

import android.os.Parcel
import android.os.Parcelable

class SongInfo(
    var songId: String = "",
    var songUrl: String = "",
    var songName: String = "",
    var songCover: String = "",
    var artist: String = "",
    var duration: Long = -1,
    var decode: Boolean = false,
    var headData: HashMap<String, String>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(songId)
        dest.writeString(songUrl)
        dest.writeString(songName)
        dest.writeString(songCover)
        dest.writeString(artist)
        dest.writeLong(duration)
        dest.writeInt(if (decode) 1 else 0)
        val head = headData
        // -1 marks a null map, so it reads back as null rather than empty
        dest.writeInt(head?.size ?: -1)
        head?.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SongInfo> {
            override fun createFromParcel(source: Parcel): SongInfo {
                val info = SongInfo(
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readLong(),
                    source.readInt() == 1
                )
                val size = source.readInt()
                if (size >= 0) {
                    val head = HashMap<String, String>(size)
                    repeat(size) { head[source.readString() ?: ""] = source.readString() ?: "" }
                    info.headData = head
                }
                return info
            }

            override fun newArray(size: Int): Array<SongInfo?> = arrayOfNulls(size)
        }
    }
}
