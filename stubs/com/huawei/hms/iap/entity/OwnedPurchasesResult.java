// Stand-in for HMS IAP's OwnedPurchasesResult (HMS not served; plain stand-in): the owned purchases of one
// query (one page); Iap fills it. Gson writes its fields to Unity.
package com.huawei.hms.iap.entity;

import java.util.ArrayList;
import java.util.List;

public class OwnedPurchasesResult {

    private int returnCode;
    private String continuationToken;
    // Mutable: the caller removes refunded entries.
    private final List<String> inAppPurchaseDataList = new ArrayList<>();
    private final List<String> inAppSignature = new ArrayList<>();
    private final List<String> itemList = new ArrayList<>();

    public OwnedPurchasesResult(String continuationToken) {
        this.continuationToken = continuationToken;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getContinuationToken() {
        return continuationToken;
    }

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }

    public List<String> getInAppSignature() {
        return inAppSignature;
    }

    public List<String> getItemList() {
        return itemList;
    }
}
