// Stand-in for HMS IAP's ProductInfo (HMS not served; plain stand-in): a product's store details.
package com.huawei.hms.iap.entity;

public class ProductInfo {

    private String productId;
    private int priceType;
    private String price;
    private long microsPrice;
    private String originalLocalPrice;
    private long originalMicroPrice;
    private String currency;
    private String productName;
    private String productDesc;
    private String subPeriod;
    private String subSpecialPrice;
    private long subSpecialPriceMicros;
    private String subSpecialPeriod;
    private int subSpecialPeriodCycles;
    private String subFreeTrialPeriod;
    private String subGroupId;
    private String subGroupTitle;
    private int subProductLevel;
    private int status;

    /**
     * Only productId, priceType and price are ever set in this stub, so every other getter returns
     * null or 0, unlike HMS, whose obtainProductInfo fills the currency, micro prices, name,
     * description and subscription details from the store.
     */
    public ProductInfo(String productId, int priceType, String price) {
        this.productId = productId;
        this.priceType = priceType;
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getPrice() {
        return price;
    }

    public long getMicrosPrice() {
        return microsPrice;
    }

    public String getOriginalLocalPrice() {
        return originalLocalPrice;
    }

    public long getOriginalMicroPrice() {
        return originalMicroPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getSubPeriod() {
        return subPeriod;
    }

    public String getSubSpecialPrice() {
        return subSpecialPrice;
    }

    public long getSubSpecialPriceMicros() {
        return subSpecialPriceMicros;
    }

    public String getSubSpecialPeriod() {
        return subSpecialPeriod;
    }

    public int getSubSpecialPeriodCycles() {
        return subSpecialPeriodCycles;
    }

    public String getSubFreeTrialPeriod() {
        return subFreeTrialPeriod;
    }

    public String getSubGroupId() {
        return subGroupId;
    }

    public String getSubGroupTitle() {
        return subGroupTitle;
    }

    public int getSubProductLevel() {
        return subProductLevel;
    }

    public int getStatus() {
        return status;
    }
}
