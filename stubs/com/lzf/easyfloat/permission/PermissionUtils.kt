// Stand-in for EasyFloat's overlay-permission helper, on Settings.canDrawOverlays.
package com.lzf.easyfloat.permission

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import com.lzf.easyfloat.interfaces.OnPermissionResult

object PermissionUtils {

    /**
     * Below Android M this stub always answers true, while EasyFloat runs manufacturer-specific
     * permission checks there.
     */
    @JvmStatic
    fun checkPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    /**
     * Answers at once when granted. Otherwise opens the system overlay page and answers when
     * the asking activity comes back (or is destroyed).
     */
    @JvmStatic
    fun requestPermission(activity: Activity, onPermissionResult: OnPermissionResult) {
        if (checkPermission(activity)) {
            onPermissionResult.permissionResult(true)
            return
        }
        val application = activity.application
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            private var left = false

            private fun answer() {
                application.unregisterActivityLifecycleCallbacks(this)
                onPermissionResult.permissionResult(checkPermission(application))
            }

            override fun onActivityPaused(a: Activity) {
                if (a === activity) left = true
            }

            override fun onActivityResumed(a: Activity) {
                if (a === activity && left) answer()
            }

            override fun onActivityDestroyed(a: Activity) {
                if (a === activity) answer()
            }

            override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
        }
        application.registerActivityLifecycleCallbacks(callbacks)
        try {
            activity.startActivity(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
            )
        } catch (e: ActivityNotFoundException) {
            // No settings page to ask on: the answer is what it is now
            application.unregisterActivityLifecycleCallbacks(callbacks)
            onPermissionResult.permissionResult(false)
        }
    }
}
