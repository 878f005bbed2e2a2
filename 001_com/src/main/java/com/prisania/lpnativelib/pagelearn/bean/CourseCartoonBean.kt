package com.prisania.lpnativelib.pagelearn.bean

/**
 * 动画分类, parsed by Gson from the cartoon list.
 */
class CourseCartoonBean {
    var title: String? = null
    var courseCount: Int = 0
    var headUrl: String? = null
    var resourceId: String? = null
}
