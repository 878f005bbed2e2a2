/*
 * Wraps the clicked CourseBean; CourseListFragment posts it on the default EventBus.
 */
package com.prisania.lpnativelib.pagelearn.event

import com.prisania.lpnativelib.pagelearn.bean.CourseBean

class LearnListItemClickEvent(val data: CourseBean)
