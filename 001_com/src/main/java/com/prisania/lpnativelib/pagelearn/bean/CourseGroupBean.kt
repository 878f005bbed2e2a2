package com.prisania.lpnativelib.pagelearn.bean

/**
 * 百科的一季: a tab of PageLearnActivity, parsed by Gson from the wiki list.
 */
class CourseGroupBean {
    var name: String? = null
    var intro: String? = null
    var courseList: MutableList<CourseBean> = mutableListOf()
}
