/*
 * Models goods list details: a URL and activity type above a nullable list of attached goods
 * entries.
 */
package com.prisania.lpnativelib.storepage.model

import com.prisania.lpnativelib.storepage.bean.SkuAttachInfo

/**
 * 商品列表详情的包装bean
 */
class GoodsWrapper {

    var detailUrl: String? = null
    var activityType: String? = null
    var goodsAttach: List<GoodsAttachDTO>? = null

    class GoodsAttachDTO {

        var goodsType: String? = null
        var goodsDetailImg: String? = null
        var attachInfo: List<SkuAttachInfo>? = null

        var skuId: Long = 0
        var productId: String? = null
        var trackingId: Long = 0
        /**
         * Starts as an empty string, not null, unlike the other string fields.
         */
        var price: String? = ""

    }
}
