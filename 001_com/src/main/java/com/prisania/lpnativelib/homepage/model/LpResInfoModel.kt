package com.prisania.lpnativelib.homepage.model

/**
 * One v1 home category with its resources.
 */
class LpResInfoModel {
    var categoryId: Long = 0
    var name: String? = null
    var resourceInfo: List<LpResInfoDetail>? = null
}
