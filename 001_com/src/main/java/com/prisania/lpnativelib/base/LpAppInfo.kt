package com.prisania.lpnativelib.base

import android.content.Context
import android.util.Log

object LpAppInfo {

    var appId = ""
        private set
    var versionStr = ""
        private set
    var platFromId = ""
        private set
    private var channel = ""

    /**
     * If the package lookup fails, appId is already set and versionStr keeps its last value.
     */
    fun initAppParams(context: Context) {
        try {
            appId = context.packageName
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            versionStr = pi.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setPlatForm(pf: String) {
        platFromId = pf
    }

    fun showAppState() {
        var sresult = ""
        sresult += "packageName:    " + appId + "\n"
        sresult += "appversion :    " + versionStr + "\n"
        sresult += "platform   :    " + platFromId + "\n"
        sresult += "channel    :    " + channel + "\n"
        // Writes a debug log block framed by 18 asterisks on each side of the tag.
        Log.d("LpNativeInfo", "\n${"*".repeat(18)}LpNativeInfo${"*".repeat(18)}\n$sresult")
    }
}
