/*
 * Holds a resource category's id, name, default flag and sort order.
 */
package com.prisania.lpnativelib.homepage.model

class ResCategoryModel {
    var id = 0.0
    var name: String? = null

    // 是否为默认
    var isDefault = 0

    //排序
    var sortOrder = 0.0
}
