/*
 * Pairs one sub-SKU's goods info with a buy flag, which defaults to false.
 */
package com.prisania.lpnativelib.storepage.adapter

import com.prisania.lpnativelib.storepage.model.GoodsInfoFromUnity

data class SkuAdapterItemBean(
    var buy:Boolean = false, var goodInfo: GoodsInfoFromUnity
)
