/*
 * Immutable set of payment parameters; every field is required except codeUrl and qrCode, which
 * may be null.
 */
package com.prisania.lpnativelib.storepage.bean

data class PaymentParams(
    val appId: String,
    val nonceStr: String,
    val packageValue: String,
    val partnerId: String,
    val prepayId: String,
    val sign: String,
    val timeStamp: String,
    val codeUrl:String?,
    val qrCode:String?,
    val body:String,
)
