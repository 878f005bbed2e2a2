// Stand-in for HMS IAP's PurchaseIntentResult (HMS not served; plain stand-in).
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

public class PurchaseIntentResult {

    private Status status;

    public Status getStatus() {
        return status;
    }
}
