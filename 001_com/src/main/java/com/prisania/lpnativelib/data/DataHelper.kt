/*
 * Keeps process-wide session state for the library in one singleton: the current environment, the
 * signed-in user, user tags, payment method ids, screen size and store-related settings. Callers
 * push raw input in through setUserInfo, setUserTag, payMethod and refreshAppParams, then read
 * answers back through getters such as isUserLogin, isUserVip, fetchUserTag and
 * checkScreenSizeOver. The screen check gives a real answer only after refreshAppParams has run,
 * and both pay codes stay -1 until payMethod finds matching entries.
 */
package com.prisania.lpnativelib.data

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.prisania.lpnativelib.data.model.Environments
import com.prisania.lpnativelib.data.model.UserInfoBean
import com.prisania.lpnativelib.homepage.model.LpResInfoDetail
import com.prisania.lpnativelib.router.bean.UserDataBean
import com.prisania.lpnativelib.storepage.bean.PersuadeBean
import com.prisania.lpnativelib.util.SPHelper
import com.google.gson.Gson
import com.tencent.vasdolly.helper.ChannelReaderUtil
import org.json.JSONArray
import org.json.JSONObject

object DataHelper {
    const val DEFAULT_CHANNEL = "huawei"
    var hasElevenActivity = false
    var isSubscription = false

    /**
     * Public view over the private env field at the end of the object, which starts as
     * Environments.Env_Production.
     */
    var currentEnv: String
        get() = env
        set(value) { env = value }

    var channel = ""

    var userType = 0

    var gameInfoHashMap = HashMap<String, LpResInfoDetail>()

    var gameStoreData = ""

    var useNativeStorePage = true

    var privacyPolicyURL: String = "https://business.vendor.example/site/dev/inline-editor/ola-gen/20211115/4cd28295"

    var termsOfServiceURL: String = "https://www.vendor-site.example/terms"

    var autoReNewURL: String = "https://business.vendor.example/site/inline-editor/autoRen_cn"

    var persuadeBean = PersuadeBean()

    /**
     * Always returns false, whatever the current state.
     */
    fun isSilent(): Boolean {
        return false
    }
    /**
     * Holds the integer tags from the latest setUserTag call, for fetchUserTag to match against.
     */
    private val userTags: MutableList<Int> = mutableListOf()

    /**
     * Expects an object such as {"UserTypes":[3,7]}, which leaves the tags as [3,7]. The list is
     * cleared before parsing, so bad JSON or a missing key leaves it empty. A non-integer element
     * partway through leaves only the earlier tags. In each case the error is only logged.
     */
    fun setUserTag(userTagStr: String) {
        try {
            userTags.clear()
            val datas =
                JSONObject(userTagStr).getJSONArray("UserTypes")
            if (datas.length() > 0) {
                for (i in 0 until datas.length()) {
                    userTags.add(datas.getInt(i))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DataHelper", "setUserTag", e)
        }
    }

    /**
     * Returns true if any entry of vipTags is among the stored tags: stored [3,7] with vipTags
     * [1,7] gives true. An empty stored list or an empty vipTags gives false.
     */
    fun fetchUserTag(vipTags: List<Int>): Boolean {
        if (userTags.isEmpty()) {
            return false
        }
        for (item in vipTags) {
            if (userTags.contains(item)) {
                return true
            }
        }
        return false
    }

    private var screenWidth = 0
    private var screenHeight = 0

    private var userInfo = UserInfoBean()

    /**
     * Overwrites only these four fields on the existing bean, so dpToken, isEmail and mainUserId
     * keep their earlier values.
     */
    fun setUserInfo(userToken: String?, userName: String?, userId: String?, isVip: Boolean? = false) {
        userInfo.userToken = userToken
        userInfo.userName = userName
        userInfo.userId = userId
        userInfo.isVip = isVip
    }

    /**
     * An empty string resets to a fresh bean. Otherwise six fields are copied onto the existing
     * bean and isVip is kept. A parse failure replaces the bean, which also clears isVip.
     */
    fun setUserInfo(userInfoJSON: String) {
        if (userInfoJSON.isEmpty()) {
            userInfo = UserInfoBean()
            return
        }
        try {
            val gson = Gson()
            val data = gson.fromJson(userInfoJSON, UserDataBean::class.java)
            userInfo.dpToken = data.userDpToken
            userInfo.isEmail = data.isEmail
            userInfo.userId = data.userId
            userInfo.userToken = data.userToken
            userInfo.userName = data.userName
            userInfo.mainUserId = data.mainUserId
        } catch (e: Exception){
            e.printStackTrace()
            userInfo = UserInfoBean()
        }

    }

    fun setVipState(isVp: Boolean){
        userInfo.isVip = isVp
    }

    /**
     * Records the display size in pixels and initialises SPHelper; checkScreenSizeOver depends on
     * running this first.
     */
    fun refreshAppParams(actv: Activity){
        screenWidth = actv.windowManager.defaultDisplay.width
        screenHeight = actv.windowManager.defaultDisplay.height
        SPHelper.initSP(actv)
    }

    fun checkScreenSizeOver(): Boolean{
        // Scales width over height by 1000 to stay in integers: 2400x1080 gives 2222 and returns
        // true, while 1920x1200 gives 1600 and returns false. Before refreshAppParams both sizes
        // are 0 and the result is false.
        return if(screenWidth == 0 && screenHeight == 0) false else { ((screenWidth * 1000) / screenHeight) > 1660 }
    }

    fun isUserVip(): Boolean {
        // A null isVip counts as not VIP.
        return userInfo.isVip ?: false
    }

    fun getUserId(): String {
        return userInfo.userId ?: ""
    }

    fun getUserInfo()= userInfo

    /**
     * Login is judged only by a non-empty user id; the token is not checked.
     */
    fun isUserLogin(): Boolean = !TextUtils.isEmpty(getUserId())

    fun getUserToken(): String {
        return userInfo.userToken ?: ""
    }

    fun getDpToken(): String {
        return userInfo.dpToken ?: ""
    }

    /**
     * -1 means no matching method entry has been seen yet.
     */
    private var AlipayApp: Int = -1
    private var WeChatApp: Int = -1

    /**
     * Entries whose methodName is exactly "AlipayApp" or "WeChatApp" store their methodId, and a
     * later duplicate overwrites an earlier one. Bad JSON or a missing methodId throws to the
     * caller, and ids stored earlier are never reset.
     */
    fun payMethod(payMethodStr: String) {
        val datas = JSONArray(payMethodStr)
        for (i in 0 until datas.length()) {
            val itemObject = datas.getJSONObject(i)
            if (itemObject.has("methodName")) {
                if (itemObject.getString("methodName") == "AlipayApp") {
                    AlipayApp = itemObject.getInt("methodId")
                } else if (itemObject.getString("methodName") == "WeChatApp") {
                    WeChatApp = itemObject.getInt("methodId")
                }
            }
        }
    }

    fun fetchAlipayAppPayCode(): Int {
        return AlipayApp
    }

    fun fetchWeChatAppCode(): Int {
        return WeChatApp
    }


    fun getAndroidChannel(ctx: Context): String {
        // Reads the channel recorded in the installed package, falling back to DEFAULT_CHANNEL
        // when the reader returns null.
        return ChannelReaderUtil.getChannel(ctx) ?: DEFAULT_CHANNEL
    }

    private var env = Environments.Env_Production

}
