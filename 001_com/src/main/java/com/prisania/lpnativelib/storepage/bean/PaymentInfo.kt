/*
 * Holds an order's number, payment method, free flag and payment parameters.
 */
package com.prisania.lpnativelib.storepage.bean

data class PaymentInfo(
    val isFree: Boolean,
    val orderNo: String,
    val payMethod: Int,
    val paymentParams: PaymentParams
)
