/*
 * Calls into a WeChat SDK helper class by reflection, so this code compiles without it. initLoader
 * resolves the class by name through the context's class loader and caches it. The share and
 * install-check methods then look up static methods on it by name and invoke them with a null
 * receiver. Until the class loads, those calls do nothing and the check reports false.
 */
package com.prisania.lpnativelib.helper

import android.content.Context
import android.content.Intent
import android.net.Uri

object WeChatHelper {

    /**
     * Null until initLoader succeeds; a failed load is printed and leaves it null instead of
     * throwing.
     */
    private var wechatSdkHelperCls: Class<*>? = null

    fun initLoader(ctx: Context) {
        val classLoader = ctx.classLoader
        try {
            wechatSdkHelperCls = classLoader.loadClass("com.prisania.dpwechat.DPWeChatSDKHelper")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    fun shareImageToFriend(dataBase64: String) =
        invokeMethod("ShareImageToFriend", dataBase64)

    fun shareImageToMoments(dataBase64: String) =
        invokeMethod("ShareImageToMoments", dataBase64)

    fun shareImageUrlToFriend(url: String) =
        invokeMethod("ShareImageUrlToFriend", url)

    fun shareImageUrlToMoments(url: String) =
        invokeMethod("ShareImageUrlToMoments", url)

    fun isWeChatAppInstalled(): Boolean {
        try {
            wechatSdkHelperCls?.let {
                val method = it.getDeclaredMethod("IsWeChatAppInstalled")
                // A null receiver means the target is static; the result is cast to Boolean.
                return method.invoke(null) as Boolean
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun invokeMethod(
        methodName: String,
        data: String,
    ) {
        try {
            wechatSdkHelperCls?.let {
                val method =
                    it.getDeclaredMethod(methodName, String::class.java)
                method.invoke(null, data)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun openMiniProgram(
        context: Context,
        appId: String,
        path: String,
        url: String,
    ) {
        // Loading again here lets this method work even if initLoader was never called.
        initLoader(context)
        if (WeChatHelper.isWeChatAppInstalled()) {
            val openMiniProgramMethod = wechatSdkHelperCls?.getMethod(
                "OpenWeChatMiniProgram",
                String::class.java,
                String::class.java
            )
            openMiniProgramMethod?.invoke(null, appId, path)
        } else {
            //未安装微信
            if (url.isNotBlank()) {
                // Swallows any failure of startActivity, such as no activity handling the URL.
                kotlin.runCatching {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }
    }
}
