/*
 * Sealed base for detail rows; childType constants pick each row's adapter provider.
 */
package com.prisania.lpnativelib.sudoku.bean

const val COVER_TYPE = 0
const val LEARN_TYPE = 1
const val PRACTICE_TYPE = 2

/**
 * 子项数据, baseProvider 多布局所需的数据
 */
sealed class DetailChild(
    open val childType: Int,
    open val parent: VideoData
){

}
