// Stand-in for HMS IAP's InAppPurchaseData (HMS not served; plain stand-in): reads a purchase's JSON.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {

    public interface PurchaseState {
        int REFUNDED = 2;
    }

    private final String purchaseToken;
    private final int purchaseState;

    public InAppPurchaseData(String json) throws JSONException {
        JSONObject data = new JSONObject(json);
        purchaseToken = data.optString("purchaseToken", null);
        purchaseState = data.optInt("purchaseState", -1);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
