/*
 * Plain mutable data holder for an image URL, content text, laveTime, and separate Android and iOS
 * start and end times.
 */
package com.prisania.lpnativelib.homepage.model

class Double1ActivityInfoBean {
    var imgUrl: String? = null

    var laveTime: Long? = 0
    var content: String? = null

    var androidStartTime: Long? = 0
    var androidEndTime: Long? = 0
    var iosStartTime: Long? = 0
    var iosEndTime: Long? = 0
}
