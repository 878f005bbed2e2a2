/*
 * Mutable holder for one popup's settings: activity id, date range, background, title, close and
 * confirm buttons, show timing, frequency and priority, plus a list of nested ToastPagesDTO page
 * targets. The last three fields are marked for local use and record when the dialog was last
 * shown, whether it shows this time, and which ToastPagesDTO was chosen.
 */
package com.prisania.lpnativelib.homepage.model

class PopupInfoBean {
    var activityId = 0
    var startDate: Int? = null
    var endDate:Long = 0
    var backgroundName: String? = null
    var backgroundImg: String? = null

    var title: String? = null
    var closeName: String? = null
    var closeButton: String? = null
    var confirmButtonName: String? = null
    var confirmButtonImg: String? = null

    //展示时机
    var showOpportunity: Int? = null
    var bundleIds: List<String>? = null

    //展示频次
    var showFrequency: Int? = null
    /**
     * Defaults to 1000 when no value is assigned.
     */
    var priority: Int? = 1000
    var toastPages: List<ToastPagesDTO>? = null

    //本地时间，上次显示dialog的时间
    var lastShowDateLocalUse: Long = 0
    //本地使用，这次是否显示弹窗
    var popupThisTimeShowLocalUse = false
    //本地使用，当前选中使用的ToastPages
    var toastPageLocalUse: ToastPagesDTO? = null

    /**
     * One candidate target page, with app id and path, a redirect type and URL, and client type
     * and version strings.
     */
    class ToastPagesDTO {
        var appId: String? = null
        var appPath: String? = null
        var showPage = 1
        var redirectType: Int = 0
        var redirectUrl: String? = null
        var clientType: String? = null
        var clientVersion: String? = null
    }
}
