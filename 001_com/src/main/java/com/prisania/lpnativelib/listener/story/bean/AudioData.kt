package com.prisania.lpnativelib.listener.story.bean

import android.os.Parcelable
import com.lzx.starrysky.SongInfo
import kotlinx.parcelize.Parcelize

/**
 * 专辑中的一条音频, parsed by Gson from the story details; every field has a default so Gson
 * uses the no-arg constructor.
 */
@Parcelize
data class AudioData(
    var resourceId: String = "",// 专辑id, set by StoryViewModel after parsing
    val audioUrl: String? = null,
    val title: String? = null,
    var progress: Long = 0,// 播放进度 ms
    val audioDuration: Int = 0,// 时长, 秒
    val headUrl: String? = null,
    val courseType: Int = 0,// 1: 免费
    var selected: Boolean = false
) : Parcelable {

    /**
     * The player looks songs up by songId, and the VIP check reads the album id from artist and the
     * free flag from headData.
     */
    fun transform(): SongInfo {
        return SongInfo().apply {
            songId = audioUrl ?: ""
            songUrl = audioUrl ?: ""
            songName = title ?: ""
            songCover = headUrl ?: ""
            artist = resourceId
            duration = audioDuration * 1000L
            headData = hashMapOf("courseType" to courseType.toString())
        }
    }
}
