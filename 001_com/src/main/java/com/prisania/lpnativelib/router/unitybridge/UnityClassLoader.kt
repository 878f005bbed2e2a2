/*
 * Forwards calls from native code to Unity scripts by reflection on
 * com.unity3d.player.UnityPlayer. initLoader caches the class once. After that, sendUnitMsg looks
 * up the static UnitySendMessage method and invokes it with the object, method and parameter
 * strings.
 */
package com.prisania.lpnativelib.router.unitybridge

import android.content.Context
import android.util.Log

object UnityClassLoader {
    /**
     * Stays null until initLoader succeeds. While it is null, sendUnitMsg does nothing.
     */
    private var unitPlayerClass: Class<*>? = null

    fun initLoader(ctx: Context) {
        val classLoader = ctx.getClassLoader()
        try {
            unitPlayerClass = classLoader.loadClass("com.unity3d.player.UnityPlayer")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    // objName ==》脚本名；
    // methodName ==》 调用的方法名；
    // parm ==》 传递的参数；
    fun sendUnitMsg(methodName: String, param: String?, objName: String = "NativeUIHandler") {
        Log.d("UPlayerLoader", "---sendUnitMsg--- objName:$objName  methodName:$methodName")
        try {
            unitPlayerClass?.apply {
                // The method is looked up again on each call and invoked with a null receiver,
                // because UnitySendMessage is static.
                val unitySendMessage = getDeclaredMethod("UnitySendMessage", String::class.java, String::class.java, String::class.java)
                // A null param is sent as an empty string.
                unitySendMessage.invoke(null, objName, methodName, param ?: "")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

}
