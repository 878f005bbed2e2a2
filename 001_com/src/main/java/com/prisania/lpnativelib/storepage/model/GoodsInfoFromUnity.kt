package com.prisania.lpnativelib.storepage.model

import com.prisania.lpnativelib.storepage.bean.SkuAttachInfo
import com.google.gson.annotations.SerializedName

/**
 *  Unity 给到的商品信息
 */
class GoodsInfoFromUnity {
    /**
     * When the key is absent the default 0 stays, which is the subscription package.
     */
    @SerializedName("PackageType")
    var packageType = 0 // 0=订阅套餐，1=有赞单品，2=活动营销位（OLA），不填=订阅套餐

    @SerializedName("PackagePriceDescriptionText")
    var packagePriceDescriptionText: String? = null
    @SerializedName("PackagePrice")
    var packagePrice = 0.00

    @SerializedName("ReferenceProductId")
    var referenceProductId: String? = null

    /**
     * The IDs stay 0 when Unity omits them.
     */
    @SerializedName("ReferenceSkuId")
    var referenceSkuId: Long = 0

    @SerializedName("ReferenceTrackingId")
    var referenceTrackingId: Long = 0

    @SerializedName("GoodsSkuType")
    var goodsSkuType = 0

    @SerializedName("BuyButtonText")
    var buyButtonText: String? = null

    /**
     * Fields without SerializedName are read under their own property names, so the capitalised
     * spelling must not change.
     */
    var LpActivity = 0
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



    var LpActivityBuyButtonText: LpActivityInfoBean? = null
    var GoodsDetailHeadImg: String? = null
    var GoodsHeadImg: String? = null
    var StoreDetailImg: ArrayList<String> = arrayListOf()
    /**
     * Each sub-package has the same structure as its parent and is null when none are sent.
     */
    var SubPackage: List<GoodsInfoFromUnity>? = null

    var ChannelCode: String = ""

    var ButtonTag:String?=null
    var GoodsType = 0
    var PaySuccess: DPOLAStoreCampaignPaySuccessData? = null

    var AttachInfo: List<SkuAttachInfo>? = null

    class LpActivityInfoBean {
        var LeftTopButtonText: String? = null
        var LeftBottomButtonText: String? = null
        var PirceText: String? = null
        /**
         * Unlike its sibling fields, PirceFooterText defaults to empty instead of null.
         */
        var PirceFooterText: String? = ""
        var RightButtonText: String? = null
    }

    class StickerDTO {
        var text: String? = null
        var isEnabled = false
    }
}
