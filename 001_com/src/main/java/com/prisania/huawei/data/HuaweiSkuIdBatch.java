/*
 * Holds an array of product ids as a single public field; it has no logic.
 */
package com.prisania.huawei.data;

public class HuaweiSkuIdBatch {
    public String[] skuId;
}
