package com.prisania.lpnativelib.sudoku.bean

/**
 * 封面数据
 *
 */
data class CoverData(
    val title: String,
    val coverUrl: String,
    override val childType: Int,
    override val parent: VideoData
) : DetailChild(childType, parent)
