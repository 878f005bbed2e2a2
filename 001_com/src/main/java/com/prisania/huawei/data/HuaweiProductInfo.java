/*
 * Holds a product's pricing and subscription details as public mutable fields; it has no logic and
 * does not check or convert any value.
 */
package com.prisania.huawei.data;

public class HuaweiProductInfo
{
    public String productId;
    public String price;
    public long microsPrice;
    public String originalLocalPrice;
    public long originalMicroPrice;
    public String productName;
    public String productDesc;
    public int subProductLevel;
    public String subGroupId;
    public String subGroupTitle;
    public String subPeriod;
    public String subFreeTrialPeriod;
    public String subSpecialPeriod;
    public int subSpecialPeriodCycles;
    public String subSpecialPrice;
    public long subSpecialPriceMicros;
    public String currency;
    public int priceType;
    public int status;
}
