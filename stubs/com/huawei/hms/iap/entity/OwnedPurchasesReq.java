// Stand-in for HMS IAP's OwnedPurchasesReq (HMS not served; plain stand-in).
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {

    private int priceType;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
