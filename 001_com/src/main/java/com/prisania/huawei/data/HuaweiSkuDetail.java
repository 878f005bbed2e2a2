/*
 * Pairs an integer type with a product-details JSON string; it has no logic.
 */
package com.prisania.huawei.data;

public class HuaweiSkuDetail
{
    public int type;
    public String skuDetailsJson;

}
