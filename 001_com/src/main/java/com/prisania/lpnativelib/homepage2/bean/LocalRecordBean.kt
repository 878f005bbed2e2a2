/*
 * Mutable record of one resource's study progress, with identifiers, title, timing, chapter index
 * and a finish flag; most fields are nullable until set.
 */
package com.prisania.lpnativelib.homepage2.bean

class LocalRecordBean {
    var resourceId: String? = null
    var kid: Int? = null
    var evaluate: Int? = null
    var iconUrl: String? = null
    var total_study_time: Int? = null
    var start_timestamp: Int? = null
    var sectionId: String? = null
    var title: String? = null
    var chapterIndex: Int = 0
    var createTime: Long? = null
    var resourceType: Int = 0
    var isFinish: Boolean = false
}
