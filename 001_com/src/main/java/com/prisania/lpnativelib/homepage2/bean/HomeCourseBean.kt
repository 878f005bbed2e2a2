package com.prisania.lpnativelib.homepage2.bean

/**
 * One course cell of a home course row (HomeCourseWrapper.courseHomes).
 */
class HomeCourseBean {
    var resourceId: String? = null
    var title: String? = null
    var headUrl: String? = null
    var introduce: String? = null
}
