/*
 * Holds a VipState and end date, defaulting to NONE_VIP and 0.
 */
package com.prisania.lpnativelib.usercenter.bean

class VipStateBean {
    var vipState: VipState = VipState.NONE_VIP
    var vipEndDate: Long = 0L
}
