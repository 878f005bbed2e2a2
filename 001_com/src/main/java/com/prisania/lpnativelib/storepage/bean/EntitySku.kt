/*
 * Holds display data for one product SKU; webUrl is nullable and defaults to an empty string.
 */
package com.prisania.lpnativelib.storepage.bean

data class EntitySku(
    val headUrl: String,
    val originalPrice: Double,
    val price: Double,
    val productName: String,
    val webUrl: String? = ""
)
