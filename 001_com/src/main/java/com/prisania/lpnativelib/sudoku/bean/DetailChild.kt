package com.prisania.lpnativelib.sudoku.bean

/**
 * 子项数据, baseProvider 多布局所需的数据
 */
sealed class DetailChild(
    open val childType: Int,
    open val parent: VideoData
){

}
