/*
 * Pairs an integer type with a receipt JSON string; it has no logic.
 */
package com.prisania.huawei.data;

public class HuaweiReceiptData
{
    public int type;
    public String receiptDataJson;
}
