/*
 * Immutable payment outcome: order number, numeric status, product ids and type.
 */
package com.prisania.lpnativelib.storepage.bean

data class PaymentResult (
    val orderNo: String,
    val paymentStatus: Int,
    val productIds: Array<String>,
    val type: Int,
)
