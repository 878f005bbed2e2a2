package com.prisania.lpnativelib.homepage2.event

/**
 * 收起播放器
 */
class CloseAudio
