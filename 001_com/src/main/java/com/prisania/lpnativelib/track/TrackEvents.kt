/*
 * Collects analytics event ids as string constants, grouped loosely by screen: login, order and
 * payment pages, address picking, home page clicks, promotional popups, media lists, scanning and
 * payment dialogs. Being const vals, the values are inlined where they are used, so editing a
 * value changes the id that is reported, while renaming a constant does not.
 */
package com.prisania.lpnativelib.track

object TrackEvents {
    /**
     * Login and failed-payment popup ids; in this group each constant's name equals its value.
     */
    const val LoginScreenEnter = "LoginScreenEnter"
    const val AccountLogin_Show = "AccountLogin_Show"
    const val AccountLogin_Click = "AccountLogin_Click"
    const val FailPaymentPopup = "FailPaymentPopup"
    const val CloseFailPayment = "CloseFailPayment"

    //点击分类
    //点击“小熊点读机”，筛选“分类课程”、“分类故事”、“分类游戏”
    const val CLICK_HOMEPAGE = "homepage_categoryClick"
    //category 分类
    //({“分类课程”：courseList;”分类故事”：storyList;”分类游戏”：gameList}

    const val NATIVE_MAIN_ENTER_TIME = "native_MainMenuEnterTime"

    /**
     * Order page events from entry to exit; the two payment-popup ids below carry no lp_ prefix,
     * unlike their neighbours.
     */
    const val ENTER_ORDER_PAGE = "lp_OrderPage_Enter"
    const val EXIT_ORDER_PAGE = "lp_OrderPage_Exit"
    const val ENTER_COUPON_POP_ORDER_PAGE = "lp_OrderPage_CouponPopup"
    const val CONFIRM_PAYMENT_ORDER_PAGE = "lp_OrderPage_ConfirmPayment"
    const val ENTER_CONFIRM_PAYMENT_POP_ORDER_PAGE = "CheckPaymentPop"
    const val EXIT_CONFIRM_PAYMENT_POP_ORDER_PAGE = "CloseCheckPayment"
    const val SUCCESS_PAYMENT_ORDER_PAGE = "lp_OrderPage_PaymentSuccess"
    const val CANCEL_PAYMENT_ORDER_PAGE = "lp_OrderPage_PaymentCancelPop"

    /**
     * Address popup and page events; all four values carry the lp_ prefix.
     */
    const val SELECT_ADDRESS_ORDER_PAGE = "lp_CheckAddressPop"
    const val ENTER_ADDRESS_ORDER_PAGE = "lp_Address_Enter"
    const val SAVE_ADDRESS_ORDER_PAGE = "lp_SaveAddress_Click"
    const val CLOSE_ADDRESS_ORDER_PAGE = "lp_CheckAddressClose"

    //弹窗展示
    const val activityPopUpShow = "LpActivity_PopUpShow"
    //弹窗点击
    const val activityPopUpClick = "LpActivity_PopUpClick"


    /**
     * The _new home page ids coexist with older ids such as HOMEPAGE_CENTER_CLICK and
     * CLICK_HOMEPAGE, which report different strings.
     */
    const val homepage_centerClick_new = "homepage_centerClick_new"

    const val homepage_categoryClick_new = "homepage_categoryClick_new"
    //(courseList:“分类课程”,storyList:“分类故事”,gameList:“分类游戏”)
    const val homepage_courseClick_new = "homepage_courseClick_new"
    const val homepage_VIPClick_new = "homepage_VIPClick_new"
    /**
     * Record ids whose values equal their names.
     */
    const val purchaseRecord = "purchaseRecord"
    const val studyRecord = "studyRecord"
    /**
     * Older counterpart of homepage_centerClick_new; both remain available as separate ids.
     */
    const val HOMEPAGE_CENTER_CLICK = "homepage_centerClick"

    const val CLICK_HOMEPAGE_COURSE = "homepage_courseClick"

    const val ScanPopup_Show = "ScanPopup_Show"
    const val WrongCodePopup_Show = "WrongCodePopup_Show"


    //双十一活动 弹窗展示
    const val ELEVEN_POPUP_SHOW = "Native_11PopUpShow"
    //双十一活动 弹窗点击  type 活动 type 礼品id
    const val ELEVEN_POPUP_CLICK = "Native_11PopUpClick"
    //12.12几点全场限时秒杀 弹窗点击
    const val d12FlashSaleClick = "D12FlashSaleClick"

    //复购余额券弹窗展示
    const val Double11AgainPopUpShow = "Double11AgainPopUpShow"
    //复购余额券弹窗点击
    const val Double11AgainPopUpClick = "Double11AgainPopUpClick"

    /**
     * HOME_VIP_CLICK reports homepage_VIPClick, which is distinct from homepage_VIPClick_new
     * above.
     */
    const val HOME_VIP_POPUP = "home_vipPopup"
    const val HOME_VIP_CLICK = "homepage_VIPClick"


    const val cartoonList = "cartoonList"
    const val cartoonPlay = "cartoonPlay"
    const val AudioPlay = "AudioPlay"
    const val AirPlayButton_Click = "AirPlayButton_Click"
    const val IAPList_Click = "IAPList_Click"
    const val IAPEpisodeList_Click = "IAPEpisodeList_Click"
    const val ScanButton_Click = "ScanButton_Click"
    const val ScanSuccess = "ScanSuccess"
    const val GameStore_Enter = "GameStore_Enter"
    const val GameStore_NoData = "GameStore_NoData"
    const val GameStore_CompletedDownload = "GameStore_CompletedDownload"
    /**
     * These values equal the category keys listed in the comment on CLICK_HOMEPAGE, except
     * storyList, whose value is capitalised as StoryList.
     */
    const val courseList = "courseList"
    const val gameList = "gameList"
    const val cartoonListClick = "cartoonListClick"
    const val gameListClick = "gameListClick"
    const val courseListClick = "courseListClick"
    const val Mycenter_Enter = "Mycenter_Enter"
    const val storyList = "StoryList"
    const val storyListClick = "storyListClick"
    const val PRODUCT_PICTURE_VIEW = "ProductPicture_View"
    const val PRODUCT_PICTURE_CLICK = "ProductPicture_Click"
    const val ScanLoginPopup_Click = "ScanLoginPopup_Click"
    /**
     * The value here is spelled ScanLoginPoup_Show, so match reported events by value rather than
     * by constant name.
     */
    const val ScanLoginDialog_Show = "ScanLoginPoup_Show"
    const val chooseItemButton = "chooseItemButton"
    /**
     * Payment page view id; unlike most constants in this block, its value ends in _new.
     */
    const val payPageView = "payPageView_new"

    //加好友展示
    const val ADD_WECHAT_POPUP_SHOW = "addWechatPopup_Show"
    /**
     * Click counterpart of the add-friend popup show event above it.
     */
    const val ADD_WECHAT_POPUP_CLICK = "addWechatPopup_Click"

    //关闭支付弹窗
    const val PAY_QUIT_POPUP_SHOW = "payQuitPopupShow_new"
    //关闭支付弹窗中，确认放弃支付点击
    const val PAY_QUIT_POPUP_CLICK = "payQuitPopupClick_new"
    //支付页详情--立即购买、点数充值按钮点击
    const val payBuyNowClick = "payBuyNowClick_new"
    //立即购买 按钮点击，当免鉴权节点没有走通时触发
    const val PAY_BUY_SURE_CLICK_NEW = "payBuySureClick_new"
    //支付成功弹窗展示
    const val PAY_BUY_SUC_POPUP_SHOW = "payBuySucPopupShow_new"
    //支付成功弹窗点击选项---领优惠券、加好友
    const val PAY_BUY_SUC_POPUP_CLICK = "payBuySucPopupClick_new"

    //支付失败弹窗展示
    const val PAY_BUY_FAIL_POPUP_SHOW = "payBuyFailPopupShow_new"
    //支付失败弹窗点击选项--确认支付
    const val PAY_BUY_FAIL_POPUP_CLICK = "payBuyFailPopupClick_new"
}
