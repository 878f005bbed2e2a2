/*
 * Immutable order preview holding the order number, integer amounts, SKUs and gifts; equality
 * compares every constructor property.
 */
package com.prisania.lpnativelib.storepage.bean

data class PreviewBean(
        val canReceiveGifts: Boolean,
        val discountAmount: Int,
        val gifts: List<Gift>,
        val orderNo: String,
        val paidAmount: Int,
        val shippingFee: Int,
        val skus: List<Sku>,
        val totalAmount: Int
)
