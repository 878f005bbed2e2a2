package com.prisania.lpnativelib.homepage2.event

/**
 * 音乐播放状态变化
 */
data class MusicEvent(
    /**
     * 是否正在播放
     */
    val play: Boolean
)
