/*
 * Wraps the CourseGameBean of a clicked game list item as an event.
 */
package com.prisania.lpnativelib.pagelearn.event

import com.prisania.lpnativelib.pagelearn.bean.CourseGameBean

class GameListItemClickEvent(val data: CourseGameBean)
