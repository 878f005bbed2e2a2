/*
 * Preference key names for flags about showing the Double Eleven activity popup.
 */
package com.prisania.lpnativelib.homepage.cst

object SpConst {
    // 双十一活动 解憋弹窗
    const val KEY_DOUBLE_ELEVEN_SHOW = "key_double_11_active_show"
    // 双十一活动 解憋弹窗
    const val KEY_DOUBLE_ELEVEN_AGAIN_SHOW = "key_double_11_active_again_show"

}
