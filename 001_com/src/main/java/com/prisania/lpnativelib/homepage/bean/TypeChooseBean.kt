/*
 * Category option: unchecked and checked icons, name, backgrounds and category id.
 */
package com.prisania.lpnativelib.homepage.bean

class TypeChooseBean(var iconUnCheck: Int, var iconCheck: Int, name: String, coverBg:Int, var headerBg:Int = -1, var categoryId: Long = 0) {
    var name: String = name
    var bgCover: Int = coverBg
}
