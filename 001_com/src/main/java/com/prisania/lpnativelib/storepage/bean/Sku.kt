/*
 * Immutable record for one entry of a PreviewBean's skus list.
 */
package com.prisania.lpnativelib.storepage.bean

data class Sku(
        val campaignTitle: String,
        val headerImage: String,
        val id: Int,
        val originalPrice: Int,
        val price: Int,
        val title: String
)
