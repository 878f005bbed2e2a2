package com.prisania.lpnativelib.pagelearn.bean

/**
 * 百科课程, one item of a CourseGroupBean.
 */
class CourseBean {
    var resourceId: String? = null
    var title: String? = null
    var iconUrl: String? = null
    var courseCount: Int = 0
}
