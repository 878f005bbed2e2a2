/*
 * Drives a Unity player from native Android screens by reflection. The constructor loads
 * UnityPlayer through the context's class loader. Each navigation call first brings the Unity
 * activity forward, then sends a string to the NativeUIHandler object through UnitySendMessage.
 * playSound and sendCloseNativeStoreMsg only send a message and do not switch activities. If
 * loading fails, the error is printed and the reference stays null, so later messages are skipped.
 * getInstance hands out one shared instance.
 */
package com.prisania.lpnativelib.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log

class UPlayerLoader(ctx: Context) {
    /**
     * Stays null when UnityPlayer cannot be loaded; sendUnitMsg checks it before every reflective
     * call.
     */
    private var unitPlayerClass: Class<*>? = null

    init {
        initUnitPlayer(ctx)
    }

    private fun initUnitPlayer(ctx: Context) {
        val classLoader = ctx.classLoader
        try {
            unitPlayerClass = classLoader.loadClass("com.unity3d.player.UnityPlayer")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

    }

    //跳转到游戏中的菜单界面
    fun goToMenu(activity: Activity, sceneId: String) {
        jumpToUnityActivity(activity)
        sendUnitMsg("NativeUIHandler", "GotoSubMenu", sceneId)
    }

    //跳转到游戏中的指定关卡
    fun goToGame(activity: Activity, sceneId: String) {
        jumpToUnityActivity(activity)
        sendUnitMsg("NativeUIHandler", "GotoGame", sceneId)
    }

    //跳转到游戏中的指定界面
    fun goToSpecialPage(activity: Activity, pageName: String, ref: String = "") {
        jumpToUnityActivity(activity)
        val sb = StringBuilder()
        sb.append(pageName)
        // With a non-empty ref the payload becomes pageName@ref, for example "shop" and "banner"
        // give "shop@banner"; otherwise it is pageName alone.
        if (!TextUtils.isEmpty(ref)) {
            sb.append("@$ref")
        }
        sendUnitMsg("NativeUIHandler", "GotoSpecialPage", sb.toString())
    }


    fun playSound() {
        sendUnitMsg("NativeUIHandler", "PlaySound", "UI_StartActivity")
    }

    //回到游戏中去购买商品
    fun clickProductInStore(activity: Activity, productData: String) {
        jumpToUnityActivity(activity)
        sendUnitMsg("NativeUIHandler", "ClickProductInStore", productData)
    }


    fun sendCloseNativeStoreMsg() {
        sendUnitMsg("NativeUIHandler", "CloseGameStore", "")
    }

    private fun jumpToUnityActivity(activity: Activity) {
        try {
            // REORDER_TO_FRONT brings an existing instance of the activity in the task to the top
            // instead of stacking a new one. A failure to load or start it is printed, and the
            // caller still sends its message.
            val unityActivityClass = activity.classLoader.loadClass("com.prisania.DPUnityPlayerActivity")
            val intent: Intent = Intent(activity, unityActivityClass)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendUnitMsg(objName: String, methodName: String, param: String?) {
        Log.d("UPlayerLoader", "---sendUnitMsg--- objName:$objName  methodName:$methodName  parm:$param")
        try {
            // The method is looked up again on every send and invoked with a null receiver, as a
            // static call.
            unitPlayerClass?.run {
                val method = getDeclaredMethod("UnitySendMessage", String::class.java, String::class.java, String::class.java)
                if (param == null) {
                    method.invoke(null, objName, methodName)
                } else {
                    method.invoke(null, objName, methodName, param)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        private var instance: UPlayerLoader? = null
        /**
         * Only the first call's context is used to build the loader; later calls return the cached
         * one whatever context they pass.
         */
        fun getInstance(ctx: Context): UPlayerLoader {
            if (instance == null) {
                instance = UPlayerLoader(ctx)
            }
            return instance!!
        }
    }

}
