/*
 * Wraps the CourseCartoonBean of a clicked cartoon list item as an event.
 */
package com.prisania.lpnativelib.pagelearn.event

import com.prisania.lpnativelib.pagelearn.bean.CourseCartoonBean

class CartoonListItemClickEvent(val data: CourseCartoonBean)
