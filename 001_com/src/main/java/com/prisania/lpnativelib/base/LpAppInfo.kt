/*
 * Singleton that holds app identity values. initAppParams fills the package name and version name
 * from PackageManager, the caller sets the platform, and showAppState logs all of them in one
 * debug block.
 */
package com.prisania.lpnativelib.base

import android.content.Context
import android.util.Log

object LpAppInfo {

    var appId = ""
        private set
    var versionStr = ""
        private set
    var platformId = ""
        private set
    private var channel = ""

    fun initAppParams(context: Context) {
        try {
            appId = context.packageName
            // appId is assigned before this lookup, so if the lookup fails appId stays set while
            // versionStr keeps its previous value.
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            versionStr = pi.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setPlatform(platform: String) {
        platformId = platform
    }

    fun showAppState() {
        var info = ""
        info += "packageName:    " + appId + "\n"
        info += "appversion :    " + versionStr + "\n"
        info += "platform   :    " + platformId + "\n"
        info += "channel    :    " + channel + "\n"
        Log.d("LpNativeInfo", "\n${"*".repeat(18)}LpNativeInfo${"*".repeat(18)}\n$info")
    }
}
