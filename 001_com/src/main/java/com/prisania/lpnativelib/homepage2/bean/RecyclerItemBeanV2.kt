/*
 * Mutable list item pairing an ItemTypeV2 tag with optional payloads: ten-year data, clock-in
 * data, a course group, an expand flag and two record lists.
 */
package com.prisania.lpnativelib.homepage2.bean

import com.prisania.lpnativelib.homepage2.enums.ItemTypeV2

class RecyclerItemBeanV2 {
    var type: ItemTypeV2 = ItemTypeV2.TYPE_HOME
    var tenYear: TenYears? = null
    var clockIn: ClockInData? = null
    var courseWrapper: HomeCourseWrapper? = null
    var expand:Boolean=false
    var recordsList:ArrayList<HomeRecordWrapper> = arrayListOf()
    var recordsListV2:ArrayList<CourseRecordBean> = arrayListOf()
}
