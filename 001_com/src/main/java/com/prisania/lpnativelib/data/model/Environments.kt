/*
 * Holds the three environment names used for DataHelper.currentEnv and, for each environment, one
 * host for each backend: login, main API, referral web page, the OLA service and an overseas API.
 * Nothing in this object chooses between them; the name and host sets are plain strings. The
 * groups do not list their hosts in the same order, so match them by suffix and not by position.
 */
package com.prisania.lpnativelib.data.model

object Environments {
    const val Env_Production = "Production"
    const val Env_Staging = "Staging"
    const val Env_Preview = "Preview"

    const val PANDA_LOGIN_LIVE = "https://subs.vendor.example"
    const val PANDA_LOGIN_DEV = "https://staging-subs.vendor.example"
    const val PANDA_LOGIN_PRE = "https://subs-pre.vendor.example"

    const val BASE_URL_PROD  = "https://lp-api.vendor.example"
    const val BASE_URL_PRE = "https://lp-api-pre.vendor.example"
    const val BASE_URL_DEV = "https://lp-api-dev.vendor.example"
    const val BASE_URL_REFER_WEB_PROD = "https://business.vendor.example/referral-h5/lp_index"//推荐有礼页面
    const val BASE_URL_REFER_WEB_PRE = "https://business.vendor.example/referral-h5/pre/lp_index"//推荐有礼页面
    const val BASE_URL_REFER_WEB_DEV = "https://business.vendor.example/referral-h5/dev/lp_index"//推荐有礼页面

    const val OLA_URL_PROD = "https://ola.vendor.example"
    const val OLA_URL_PRE = "https://ola-pre.vendor.example"
    const val OLA_URL_DEV = "https://ola-dev.vendor.example"

    //海外地址
    const val OverSea_URL_PROD  = "https://lp-api-sg.vendor.example"
    const val OverSea_URL_PRE = "https://lp-api-pre-sg.vendor.example"
    const val OverSea_URL_DEV = "https://lp-api-dev-sg.vendor.example"

}
