/*
 * Consumes an owned purchase. It takes the purchase token from a purchase-data JSON string and
 * sends a consume request for it to the IAP client. The outcome is reported through Huawei's
 * consume success or failed event. Consume returns before either listener runs, because the task
 * completes asynchronously.
 */
package com.prisania.huawei.purchase;

import android.app.Activity;

import com.prisania.huawei.Huawei;
import com.prisania.huawei.utils.HuaweiUnityLogger;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.IapApiException;

import org.json.JSONException;

public class HuaweiConsumeOwnedPurchase
{
    private static final String TAG = "HuaweiConsumeOwnedPurchase";

    public static void Consume(Activity activity, String purchaseData)
    {
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        // The empty default stays if parsing fails. The JSONException is ignored, and the request
        // is still sent with an empty token.
        String purchaseToken = "";
        try {
            InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(purchaseData);
            purchaseToken = inAppPurchaseData.getPurchaseToken();
        } catch (JSONException e) {
        }
        req.setPurchaseToken(purchaseToken);

        Task<ConsumeOwnedPurchaseResult> task =  Iap.getIapClient(activity).consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult consumeOwnedPurchaseResult) {
                // Obtain the execution result.
                HuaweiUnityLogger.LogD(TAG,"Consume product success");
                // Passes the consumed purchase data string from the result to the success event.
                Huawei.SendConsumeSuccessEvent(consumeOwnedPurchaseResult.getConsumePurchaseData());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    // Both failure paths pass null as the first argument. The text comes from the
                    // IapApiException message, or is the fixed "Other error!" for any other
                    // exception.
                    Huawei.SendConsumeFailedEvent(null, ((IapApiException) e).getMessage());
                } else {
                    Huawei.SendConsumeFailedEvent(null, "Other error!");
                }
                HuaweiUnityLogger.LogD(TAG,"Consume product failed");
            }
        });
    }
}
