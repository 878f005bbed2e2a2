/*
 * Static flags, an app id placeholder and a support link used across the library.
 */
package com.prisania.lpnativelib.data

object LpConfig {
    val TEST_MODE = false

    val REPLACE_UNITY_PAGE = false

    var BUGLY_APP_ID: String = "YOUR_BUGLY_APP_ID"

    const val LP_SERVICE_LINK = "https://business.vendor.example/kf/7yukefu.html?bundleId=bk"
}
