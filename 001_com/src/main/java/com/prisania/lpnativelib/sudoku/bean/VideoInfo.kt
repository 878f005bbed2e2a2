/*
 * Playable video's cover, URL and title, plus an optional episode list that can be reassigned
 * later.
 */
package com.prisania.lpnativelib.sudoku.bean

data class VideoInfo(
    val IconUrl: String,//封面
    val VideoUrl: String,
    val Title: String,
    var Episodes: List<VideoInfo>? = null
)
