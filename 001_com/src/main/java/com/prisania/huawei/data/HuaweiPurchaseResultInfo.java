/*
 * Turns the IAP PurchaseResultInfo into a plain object with public fields, so it can be turned
 * into JSON. The purchase data and its signature are each stored as a one-element list.
 */
package com.prisania.huawei.data;

import com.huawei.hms.iap.entity.PurchaseResultInfo;

import java.util.ArrayList;
import java.util.List;

public class HuaweiPurchaseResultInfo
{
    public int returnCode;
    public List<String> inAppPurchaseDataList;
    public List<String> inAppSignature;
    public String errMsg;

    public HuaweiPurchaseResultInfo(PurchaseResultInfo purchaseResultInfo)
    {
        this.returnCode = purchaseResultInfo.getReturnCode();
        // Each list gets exactly one element, so index 0 of inAppPurchaseDataList and index 0 of
        // inAppSignature always belong to the same purchase.
        List<String> inAppPurchaseDatas = new ArrayList<>();
        inAppPurchaseDatas.add(purchaseResultInfo.getInAppPurchaseData());
        this.inAppPurchaseDataList = inAppPurchaseDatas;
        List<String> inAppDataSignature = new ArrayList<>();
        inAppDataSignature.add(purchaseResultInfo.getInAppDataSignature());
        this.inAppSignature = inAppDataSignature;
        this.errMsg = purchaseResultInfo.getErrMsg();
    }
}
