package com.prisania.lpnativelib.homepage2.event

import com.prisania.lpnativelib.homepage2.bean.CourseRecordBean

/**
 * 方便查看在哪个bag点击的练习从第一个练习看
 */
data class HomeBagItemClickEvent(
    val bagType: Int,
    val data: CourseRecordBean //点击的item内容
)
