/*
 * Starts activities from a given Activity or from an application context stored through initData.
 */
package com.prisania.lpnativelib.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.prisania.lpnativelib.common.CommonWebViewActivity

object AppRouter {

    /**
     * Stays null until initData runs. While it is null and no Activity is passed, neither open
     * method starts anything.
     */
    private var appContext: Context? = null
    private val paramMap: HashMap<String, Any> = hashMapOf()

    fun initData(ctx: Context) {
        appContext = ctx
    }

    fun withParams(mp: HashMap<String, Any>) = apply {

    }

    fun <T> openNativeActivity(cls: Class<T>, actv: Activity? = null) {
        // An explicitly passed Activity takes precedence over the stored context.
        var actContext: Context? = actv ?: appContext
        if (actContext != null) {
            val mIntent = Intent(actContext, cls)
            if (actContext !is Activity) {
                // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
                // that is not an Activity.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            actContext.startActivity(mIntent)
        }
        // This runs even when nothing was started.
        clearParamMap()
    }

    private fun clearParamMap() {
        paramMap.clear()
    }

    fun gotoWebView(url: String, actv: Activity? = null) {
        var actContext: Context? = actv ?: appContext
        if (actContext != null) {
            val mIntent = Intent(actContext, CommonWebViewActivity::class.java)
            // The URL travels under the "WEB_URL_KEY" extra for CommonWebViewActivity.
            mIntent.putExtra("WEB_URL_KEY", url)
            if (actContext !is Activity) {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            actContext.startActivity(mIntent)
        }
    }

}
