/*
 * Gson-mapped goods entry that Unity sends to the store page. Each field binds to a capitalised
 * JSON key, and a missing key keeps the Kotlin default, so numbers fall back to zero. Entries can
 * nest: SubPackage holds more entries of this same type, and the two inner classes model nested
 * JSON objects.
 */
package com.prisania.lpnativelib.storepage.model

import com.prisania.lpnativelib.storepage.bean.SkuAttachInfo
import com.google.gson.annotations.SerializedName

/**
 *  Unity 给到的商品信息
 */
class GoodsInfoFromUnity {
    @SerializedName("PackageType")
    var packageType = 0 // 0=订阅套餐，1=有赞单品，2=活动营销位（OLA），不填=订阅套餐

    @SerializedName("PackagePriceDescriptionText")
    var packagePriceDescriptionText: String? = null
    /**
     * A Double, so a decimal price such as 19.9 maps directly, and a missing price stays 0.0.
     */
    @SerializedName("PackagePrice")
    var packagePrice = 0.00

    @SerializedName("ReferenceProductId")
    var referenceProductId: String? = null

    @SerializedName("ReferenceSkuId")
    var referenceSkuId: Long = 0

    @SerializedName("ReferenceTrackingId")
    var referenceTrackingId: Long = 0

    @SerializedName("GoodsSkuType")
    var goodsSkuType = 0

    @SerializedName("BuyButtonText")
    var buyButtonText: String? = null

    /**
     * The same JSON goes back to Unity through Gson, so the keys keep Unity's capitalised names.
     */
    @SerializedName("LpActivity")
    var lpActivity = 0
    @SerializedName("CurrencySymbol")
    var currencySymbol: String? = null // 货币符号

    @SerializedName("TitleText")
    var titleText: String? = null // 标题
    @SerializedName("SubTitleText")
    var subTitleText: String? = null // 副标题
    @SerializedName("ShowSubTitleSticker")
    var isShowSubTitleSticker = false // 副标题是否使用标签样式

    @SerializedName("Sticker")
    var sticker: StickerDTO? = null // 贴纸

    @SerializedName("PriceHeaderText")
    var priceHeaderText: String? = null // 价格上文本
    @SerializedName("PriceSideText")
    var priceSideText: String? = null // 价格旁文本
    @SerializedName("PriceFooterText")
    var priceFooterText: String? = null



    /**
     * Despite the key's name, this is an object, so the JSON must send a nested object here and
     * not a string.
     */
    @SerializedName("LpActivityBuyButtonText")
    var lpActivityBuyButtonText: LpActivityInfoBean? = null
    @SerializedName("GoodsDetailHeadImg")
    var goodsDetailHeadImg: String? = null
    @SerializedName("GoodsHeadImg")
    var goodsHeadImg: String? = null
    @SerializedName("StoreDetailImg")
    var storeDetailImg: ArrayList<String> = arrayListOf()
    /**
     * Entries of this same type, parsed recursively; null when the key is absent.
     */
    @SerializedName("SubPackage")
    var subPackage: List<GoodsInfoFromUnity>? = null

    /**
     * Defaults to an empty string rather than null when the key is missing.
     */
    @SerializedName("ChannelCode")
    var channelCode: String = ""

    @SerializedName("ButtonTag")
    var buttonTag:String?=null
    @SerializedName("GoodsType")
    var goodsType = 0
    @SerializedName("PaySuccess")
    var paySuccess: DPOLAStoreCampaignPaySuccessData? = null

    @SerializedName("AttachInfo")
    var attachInfo: List<SkuAttachInfo>? = null

    class LpActivityInfoBean {
        @SerializedName("LeftTopButtonText")
        var leftTopButtonText: String? = null
        @SerializedName("LeftBottomButtonText")
        var leftBottomButtonText: String? = null
        /**
         * The key must match the JSON spelling exactly, so "Pirce" cannot be corrected here alone.
         */
        @SerializedName("PirceText")
        var pirceText: String? = null
        @SerializedName("PirceFooterText")
        var pirceFooterText: String? = ""
        @SerializedName("RightButtonText")
        var rightButtonText: String? = null
    }

    class StickerDTO {
        var text: String? = null
        var isEnabled = false
    }
}
