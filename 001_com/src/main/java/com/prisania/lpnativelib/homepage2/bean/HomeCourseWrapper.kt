/*
 * Mutable holder grouping a list of HomeCourseBean entries with bundle, banner, category, season,
 * tag and sort-order metadata.
 */
package com.prisania.lpnativelib.homepage2.bean

class HomeCourseWrapper {
    var bundleId: String? = null
    var courseHomes: ArrayList<HomeCourseBean> = arrayListOf()
    var banner: String? = null
    var categoryType: Int = 3
    var resourceId: String = ""
    var season: String? = null
    var tag: String? = null
    var sortOrder: Int = 0
}
