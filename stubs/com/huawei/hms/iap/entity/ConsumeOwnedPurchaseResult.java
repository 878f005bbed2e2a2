// Stand-in for HMS IAP's ConsumeOwnedPurchaseResult (HMS not served; plain stand-in).
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {

    private String consumePurchaseData;

    public ConsumeOwnedPurchaseResult(String consumePurchaseData) {
        this.consumePurchaseData = consumePurchaseData;
    }

    public String getConsumePurchaseData() {
        return consumePurchaseData;
    }
}
