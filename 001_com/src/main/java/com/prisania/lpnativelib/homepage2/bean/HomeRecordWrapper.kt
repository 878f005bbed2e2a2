/*
 * Mutable group of CourseRecordBean entries labelled by an optional record type string.
 */
package com.prisania.lpnativelib.homepage2.bean

class HomeRecordWrapper {
    var recordType: String? = null
    var resourceResponses: ArrayList<CourseRecordBean> = arrayListOf()
}
