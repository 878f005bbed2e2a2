package com.prisania.lpnativelib.pagelearn.bean

/**
 * 思维游戏, parsed by Gson from the game list.
 */
class CourseGameBean {
    var title: String? = null
    var resourceId: String? = null
    /**
     * 1: 免费 2: VIP
     */
    var serviceType: Int = 0
    var headUrl: String? = null
    var iconUrl: String? = null
    var introduce: String? = null
    var sellPoints: List<SellPointsBean>? = null

    class SellPointsBean {
        var name: String? = null
    }
}
