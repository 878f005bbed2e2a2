/*
 * Names of Unity-side methods sent through UnityClassLoader.sendUnitMsg, which reaches them on the
 * receiving object (by default "NativeUIHandler"). The SRC_ROUTER_* values are not method names.
 * They are access-point arguments, and SRC_ROUTER_SCAN is the default accessPoint in
 * UnityPageRouter.openAccount. A rename here must match the method name on the Unity side, or the
 * message finds no target.
 */
package com.prisania.lpnativelib.router.unitybridge

object UnityApi {
    const val FUNCTION_PLAY_VIDEO = "PlayVideo"
    const val FUNCTION_OPEN_CALENDER = "OpenCalenderActivityPage"
    const val PUNCH_LIST = "OpenCalenderActivityListPage"

    /**
     * Sent after OPEN_ACCOUNT, with the access point as its parameter.
     */
    const val FUNCTION_OPEN_UNITY_ACCESS_POINT = "OpenUnityAccessPoint"
    //购买成功回调
    const val PURCHASE_SUCCESS = "PurchaseSuccessful"
    //点击
    const val CLICK_PRODUCT_IN_STORE = "ClickProductInStore"
    //点击
    const val GOTO_GAME = "GotoGame"
    //深度链接跳转到瞳伴动画
    const val GOTO_DEEPLINK = "GotoSubMenuByDeepLink"
    //瞳伴中其他页面跳转到子页面
    const val GOTO_SUBMENU = "GotoSubMenu"
    //打开瞳伴专用页面
    const val GOTO_SPECIAL_PAGE = "GotoSpecialPage"

    //设置页面相关
    const val LOGIN_BY_TOKEN = "LoginByUserToken"
    const val OPEN_STUDY_REPORT = "OpenStudyReport"
    const val OPEN_ACCOUNT = "OpenAccount"
    const val OPEN_ORDER_DETAIL = "OpenOrderDetail"
    const val OPEN_SETTING = "OpenSetting"

    const val OPEN_TIME_LOCK = "OpenTimeLock"
    const val OPEN_ABOUT_US = "OpenAboutUs"
    const val OPEN_DIAGNOSTICS = "OpenDiagnostics"
    const val OPEN_SUPPORT = "OpenSupport"
    const val AUTO_AGREEMENT = "AutoRenewSubscriptionAgreement"
    const val OPEN_PRIVACY = "OpenOpenPrivacyServices"

    //二维码扫描所用到的
    const val SRC_ROUTER_SCAN = "Scan"
    const val SRC_ROUTER_SUDOKU = "sudoku"
}
