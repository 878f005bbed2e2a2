package com.prisania.lpnativelib.homepage.model

/**
 * One resource (video or game) of a v1 home category, as the server sends it.
 */
class LpResInfoDetail {
    var resourceId: String? = null
    var title: String? = null
    var iconUrl: String? = null
    var baseIconUrl: String? = null
    var desc: String? = null

    // 1 视频, 2 游戏
    var resourceType = 0
    // 1 免费
    var serviceType = 0
    // 1/2/3 -> ItemType
    var style = 0

    //本地使用，所属分类id
    var categoryIdLocalUse: Long = 0

    var category: CategoryDTO? = null
    var sellPoints: List<SellPointsDTO>? = null

    /**
     * Corner tags (热门/免费/vip/博士推荐/NEW); only the first of each corner is shown.
     */
    class CategoryDTO {
        var leftTop: List<String>? = null
        var rightTop: List<String>? = null
    }

    class SellPointsDTO {
        var name: String? = null
    }
}
