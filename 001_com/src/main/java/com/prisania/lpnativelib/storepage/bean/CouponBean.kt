package com.prisania.lpnativelib.storepage.bean

data class CouponBean(
    val availableTime: Long,//优惠券有效期
    val couponId: Int,//优惠券id
    val discountPrice: Float, // 优惠券优惠价格
    val id: Int,
    val name: String,//优惠券名称
    val receivedTime: Long,//优惠券领取时间
    val status: Int, // 优惠卷状态
    val threshold: Int,
    val type: Int,//优惠券类型
    val value: String,//优惠券折扣
) {
    /**
     * selected and price live outside the constructor, so equals and copy ignore them and copy
     * resets them.
     */
    var selected: Boolean = false
    var price: Int = 0
}
