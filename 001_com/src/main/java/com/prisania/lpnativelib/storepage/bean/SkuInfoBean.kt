/*
 * Mutable SKU display record for the store page, optionally linked to GoodsInfoFromUnity, which
 * decides isInActivity.
 */
package com.prisania.lpnativelib.storepage.bean

import com.prisania.lpnativelib.storepage.model.GoodsInfoFromUnity

class SkuInfoBean {

    var skuId: Long = 0
    var productId: String? = null
    var skuTitle: String? = null
    var skuSubTitle: String? = null
    var skuPrice = 0.0
    var skuHeadImg: String? = null
    var priceStrFromApi: String? = ""
    var goodsType: String = ""
    var skuDetailImgs: ArrayList<String> = arrayListOf()

    var attachInfo: List<SkuAttachInfo>? = null

    /**
     * While null, isInActivity is false.
     */
    var goodsInfoFromUnity: GoodsInfoFromUnity? = null

    // The goods is in a campaign when Unity reports lpActivity == 1
    val isInActivity: Boolean
        get() = goodsInfoFromUnity != null && goodsInfoFromUnity!!.lpActivity == 1

    /**
     * Cannot be reassigned but can change in place; it is a list separate from skuDetailImgs.
     */
    val detailImgList = arrayListOf<String>()

    var currencySymbol: String? = ""

}
