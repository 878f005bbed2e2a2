/*
 * Maps route names to Android Activity classes so that callers can resolve a page by a string key.
 * initPageMap fills one shared map and must run before findClsByRouterName, which otherwise
 * returns null for every name. The Unity entry is loaded by class name through the context's class
 * loader, and LpConfig.REPLACE_UNITY_PAGE chooses which class is used. Native pages are registered
 * directly.
 */
package com.prisania.lpnativelib.router

import android.content.Context
import com.prisania.lpnativelib.LpNativeMain
import com.prisania.lpnativelib.common.referweb.ReferWebViewActivity
import com.prisania.lpnativelib.data.LpConfig
import com.prisania.lpnativelib.pagelearn.PageBuyRecordActivity
import com.prisania.lpnativelib.pagelearn.PageLearnActivity
import com.prisania.lpnativelib.pagelearn.PageStudyRecordActivity
import com.prisania.lpnativelib.pagelearn.PageThinkingActivity
import com.prisania.lpnativelib.pagelearn.PageWatchingActivity
import com.prisania.lpnativelib.storepage.StoreMainActivity
import com.prisania.lpnativelib.usercenter.UserCenterActivity

object RouterConstant {
    const val PAGE_NATIVE_MAIN = "LpNativeMain"
    const val PAGE_UNITY_MAIN = "DPUnityPlayerActivity"
    const val PAGE_USER_CENTER = "UserCenterActivity"
    const val PAGE_STORE = "StoreMainActivity"
    const val PAGE_LEARN_RECORDS = "PageStudyRecordActivity"
    const val PAGE_BUY_RECORDS = "PageBuyRecordActivity"
    const val PAGE_LEARN = "PageLearnActivity"
    const val PAGE_CARTOON = "PageWatchingActivity"
    const val PAGE_GAMES = "PageThinkingActivity"

    const val PAGE_REFER_WEB = "ReferWebViewActivity"



    /**
     * Holds route name to Activity class. It is filled only by initPageMap, and a repeated call
     * overwrites the same keys.
     */
    private val pageMap = HashMap<String,Class<*>>()

    fun initPageMap(ctx: Context){
        try {

            // The Unity class is looked up by name rather than referenced, so a missing class
            // throws here instead of failing the build.
            if (LpConfig.REPLACE_UNITY_PAGE) {
                val unityActvCls = ctx.classLoader.loadClass("com.prisania.tsmodule.TstMainActivity")

                pageMap[RouterConstant.PAGE_UNITY_MAIN] = unityActvCls
                // The same class is also stored under its own simple name, so either key resolves
                // to it.
                pageMap["TstMainActivity"] = unityActvCls
            }
            else{
                val unityActvCls = ctx.classLoader.loadClass("com.prisania.DPUnityPlayerActivity")

                pageMap[RouterConstant.PAGE_UNITY_MAIN] = unityActvCls
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        pageMap[PAGE_NATIVE_MAIN] = LpNativeMain::class.java

        pageMap[PAGE_USER_CENTER] = UserCenterActivity::class.java
        pageMap[PAGE_STORE] = StoreMainActivity::class.java
        pageMap[PAGE_LEARN_RECORDS] = PageStudyRecordActivity::class.java
        pageMap[PAGE_BUY_RECORDS] = PageBuyRecordActivity::class.java
        pageMap[PAGE_LEARN] = PageLearnActivity::class.java
        pageMap[PAGE_CARTOON] = PageWatchingActivity::class.java
        pageMap[PAGE_GAMES] = PageThinkingActivity::class.java
        pageMap[PAGE_REFER_WEB] = ReferWebViewActivity::class.java

    }


    /**
     * Returns null for unknown names, and for the Unity page when its class failed to load.
     */
    fun findClsByRouterName(routerName: String):Class<*>?{
        return pageMap[routerName]
    }
}
