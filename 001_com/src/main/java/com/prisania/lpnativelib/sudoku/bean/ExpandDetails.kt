package com.prisania.lpnativelib.sudoku.bean

import com.google.gson.annotations.SerializedName

/**
 * 速算拓展详情
 */
data class ExpandDetails(
    val title: String,
    val bannerUrl: String,
    @SerializedName("video")
    val videos: List<VideoData>
)
