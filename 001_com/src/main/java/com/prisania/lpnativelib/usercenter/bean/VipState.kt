/*
 * Membership levels, each carrying a numeric levelIndex from 0 to 16.
 */
package com.prisania.lpnativelib.usercenter.bean

enum class VipState(var levelIndex:Int) {
    NONE_VIP(0),
    VIP_SEASON1_NONE(1),
    VIP_SEASON2_NONE(2),
    VIP_SEASON3_NONE(3),
    VIP_WHOLE(8),
    VIP_WHOLE_FOREVER(16)
}
