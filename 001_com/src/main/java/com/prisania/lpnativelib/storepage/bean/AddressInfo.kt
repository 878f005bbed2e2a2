package com.prisania.lpnativelib.storepage.bean

/**
 * Property names must match the JSON keys, because no SerializedName renames them.
 */
data class AddressInfo(
    val id: Int,//ID
    val receiver: String,//收件人
    val provinceId: Int,//省份ID
    val province: String,//省份名称
    val city: String,//城市名称
    val cityId: Int,//城市ID
    val area: String,//区域名称
    val areaId: Int,//区县ID
    val mobile: String,//手机号
    val addr: String,//详细地址
    val commonAddr: Int//是否为常用地址
)
