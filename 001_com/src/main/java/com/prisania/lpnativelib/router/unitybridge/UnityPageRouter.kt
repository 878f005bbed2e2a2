/*
 * Opens the Unity view and tells Unity which screen or action to show. Almost every public method
 * funnels into openUnityPage, which first launches the Unity Activity through PageRouter. It then
 * sends one UnityApi message with an optional string argument via UnityClassLoader. Because of
 * this, UnityClassLoader.initLoader must have run for any message to arrive. One deep-link value
 * is routed to a native Activity instead.
 */
package com.prisania.lpnativelib.router.unitybridge

import android.app.Activity
import com.prisania.lpnativelib.animation.AnimationCategoryActivity
import com.prisania.lpnativelib.router.PageRouter
import com.prisania.lpnativelib.sudoku.bean.VideoInfo
import com.google.gson.GsonBuilder

object UnityPageRouter {

    fun openAccount(actv: Activity) {
        openUnityPage(actv, UnityApi.OPEN_ACCOUNT)
    }

    /**
     * A call with only an Activity resolves to the one-parameter overload above, so this overload
     * runs only when accessPoint is given explicitly. It then opens the account page and sends a
     * second message carrying the access point.
     */
    fun openAccount(actv: Activity, accessPoint: String = UnityApi.SRC_ROUTER_SCAN) {
        openAccount(actv)
        UnityClassLoader.sendUnitMsg(UnityApi.FUNCTION_OPEN_UNITY_ACCESS_POINT, accessPoint)
    }

    fun openOrderDetail(actv: Activity) {
        openUnityPage(actv, UnityApi.OPEN_ORDER_DETAIL)
    }

    fun openSetting(actv: Activity) {
        openUnityPage(actv, UnityApi.OPEN_SETTING)
    }

    fun openTimeLock(actv: Activity) {
        openUnityPage(actv, UnityApi.OPEN_TIME_LOCK)
    }

    fun openStudyReport(actv: Activity) {
        openUnityPage(actv, UnityApi.OPEN_STUDY_REPORT)
    }

    fun openUnityAboutUs(actv: Activity) {
        openUnityPage(actv, UnityApi.OPEN_ABOUT_US)
    }

    fun LoginByUserToken(actv: Activity, token: String) {
        openUnityPage(actv, UnityApi.LOGIN_BY_TOKEN, token)
    }

    fun gotoGame(actv: Activity, gameId: String?) {
        openUnityPage(actv, UnityApi.GOTO_GAME, gameId)
    }

    fun clickProductInStore(actv: Activity, productData: String?) {
        openUnityPage(actv, UnityApi.CLICK_PRODUCT_IN_STORE, productData)
    }

    fun openDiagnostics(actv: Activity) {
        openUnityPage(actv, UnityApi.OPEN_DIAGNOSTICS)
    }

    fun openSupport(actv: Activity) {
        openUnityPage(actv, UnityApi.OPEN_SUPPORT)
    }

    fun autoRenewSubscriptionAgreement(actv: Activity) {
        openUnityPage(actv, UnityApi.AUTO_AGREEMENT)
    }
    fun openPrivacyService(aty: Activity) {
        openUnityPage(aty, UnityApi.OPEN_PRIVACY)
    }
    fun purchaseSuccessful(aty: Activity, param: String? = null) {
        openUnityPage(aty, UnityApi.PURCHASE_SUCCESS, param)
    }

    /**
     * A new Gson instance serializes the VideoInfo on every call, and the JSON text becomes the
     * message parameter.
     */
    fun playVideo(activity: Activity, info: VideoInfo) {
        val gson = GsonBuilder().create()
        val json = gson.toJson(info)
        openUnityPage(activity, UnityApi.FUNCTION_PLAY_VIDEO, json)
    }
    fun openPunchList(activity: Activity) {
        openUnityPage(activity, UnityApi.PUNCH_LIST)
    }
    fun openCalenderActivityPage(activity: Activity, punchCode: String) {
        openUnityPage(activity, UnityApi.FUNCTION_OPEN_CALENDER, punchCode)
    }

    /**
     * Only this exact resId goes to the native AnimationCategoryActivity with the extra
     * "data_more_1". Any other value, including null, is sent to Unity as GOTO_DEEPLINK.
     */
    fun GotoSubMenuByDeepLink(actv: Activity, resId: String?) {
        if (resId == "video2005") {
            PageRouter.ActivityJumper(actv,
                AnimationCategoryActivity::class.java)
                .withParam("data_more_1", "1440")
                .jump(true)
        } else {
            openUnityPage(actv, UnityApi.GOTO_DEEPLINK, resId)
        }
    }

    fun gotoSubMenu(actv: Activity, resId: String?) {
        openUnityPage(actv, UnityApi.GOTO_SUBMENU, resId)
    }

    fun gotoSpecialPage(actv: Activity, pageName: String?) {
        openUnityPage(actv, UnityApi.GOTO_SPECIAL_PAGE, pageName)
    }

    fun ShareToWechatMoments(imageBase64: String) {

    }

    fun ShareToWechatFriend(imageBase64: String) {

    }

    fun ShareUrlToWechatMoments(imageUrl: String) {

    }

    fun ShareUrlToWechatFriend(imageUrl: String) {

    }

    fun OpenParentsLock(accessPoint: String) {

    }

    fun CloseGameStore() {

    }

    fun ClickProductInStoreSource(source: String?) {

    }

    fun ActivityState(haveActivity: String?) {

    }

    fun PlaySound(soundName: String?) {

    }

    /**
     * Launching comes before sending, so each message follows the Activity start. A null param
     * reaches Unity as an empty string.
     */
    private fun openUnityPage(actv: Activity, function: String, param: String? = null) {
        PageRouter.openUnityViewActivity(actv)
        UnityClassLoader.sendUnitMsg(function, param)
    }
}
