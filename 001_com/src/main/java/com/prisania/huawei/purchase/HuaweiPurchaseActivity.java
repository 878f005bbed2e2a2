/*
 * An Activity that runs a single purchase. onCreate reads the product id, price type, developer
 * payload and a serialized HuaweiConfiguration from its intent. It then asks the IAP client to
 * create a purchase intent, built by HuaweiPurchaseRequester. On success it launches the returned
 * status's resolution with request code 4002. onActivityResult parses the outcome and sends
 * Huawei's buy success event, with a JSON array, or the buy failed event, with a code. It then
 * finishes. _huaweiConfig is set in onCreate and passed with every buy event.
 */
package com.prisania.huawei.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prisania.huawei.Huawei;
import com.prisania.huawei.data.HuaweiConfiguration;
import com.prisania.huawei.data.HuaweiPurchaseResultInfo;
import com.prisania.huawei.utils.HuaweiActivityHelper;
import com.prisania.huawei.utils.HuaweiConfigHelper;
import com.prisania.huawei.utils.HuaweiUnityLogger;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.iap.IapApiException;

public class HuaweiPurchaseActivity extends Activity
{
    private static final String TAG = "HuaweiPurchaseActivity";

    /**
     * Kept because `this` inside the success listener is the listener, not the activity that
     * startResolutionForResult needs.
     */
    private HuaweiPurchaseActivity _activity;

    /**
     * Intent extra keys. Whoever starts this activity must put the configuration, product id,
     * price type and payload under these exact keys.
     */
    public static final String CONFIGURATION = "HuaweiConfiguration";
    public static final String SKU_ID = "HuaweiPurchaseSkuID";
    public static final String PURCHASE_TYPE = "HuaweiPurchaseType";
    public static final String DEVELOPER_PAYLOAD = "HuaweiDeveloperPayload";

    private HuaweiConfiguration _huaweiConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        _activity = this;

        //Get the parameters we want.
        String skuId = getIntent().getStringExtra(SKU_ID);
        // A missing price type becomes -1, and that value is passed on to the purchase request
        // unchanged.
        int  purchaseType = getIntent().getIntExtra(PURCHASE_TYPE, -1);
        String developerPayload = getIntent().getStringExtra(DEVELOPER_PAYLOAD);
        // Read before getBuyIntent so that both listeners and onActivityResult can pass it with
        // their events. If the extra is absent, this is null and the events receive null.
        _huaweiConfig = (HuaweiConfiguration)getIntent().getSerializableExtra(CONFIGURATION);

        getBuyIntent(skuId, purchaseType, developerPayload);
    }

    public void getBuyIntent(String skuIdentify, int type, String developerPayload)
    {
        HuaweiUnityLogger.LogD(TAG, String.format("getBuyIntent, skuId=%s, type=%s ",
                skuIdentify, type));
        Task<PurchaseIntentResult> task = Iap.getIapClient(this).createPurchaseIntent(HuaweiPurchaseRequester.CreatePurchaseIntentReq(skuIdentify, type, developerPayload));
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                HuaweiUnityLogger.LogD(TAG,"getBuyIntent, onSuccess");

                // A null result or a null status finishes the activity without sending any buy
                // event.
                if(result == null)
                {
                    HuaweiUnityLogger.LogE(TAG, "result is null");
                    finish();
                    return;
                }

                Status status = result.getStatus();
                if (status == null) {
                    HuaweiUnityLogger.LogE(TAG, "status is null");
                    finish();
                    return;
                }

                HuaweiUnityLogger.LogD(TAG, "getStatus" + status.getStatus());
                // Request code 4002 links this launch to the check in onActivityResult. The
                // activity stays open until that result arrives.
                HuaweiActivityHelper.startResolutionForResult(_activity, status, 4002);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if(e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                    HuaweiUnityLogger.LogE(TAG, "getBuyIntent, returnCode: " + returnCode);
                    // API failures send the status code as a string. Other exceptions, handled
                    // below, send their message instead.
                    Huawei.SendBuyFailedEvent(_huaweiConfig, Integer.toString(returnCode));
                    finish();
                } else {
                    HuaweiUnityLogger.LogE(TAG, "Exception is not instance of IapApiException: " + e.getMessage());
                    Huawei.SendBuyFailedEvent(_huaweiConfig, e.getMessage());
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4002)
        {
            // The outcome of the purchase screen is parsed from the returned intent. The return
            // code decides which event is sent.
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data);
            int responseCode = purchaseResultInfo.getReturnCode();
            HuaweiUnityLogger.LogD(TAG, "pay result, returnCode:" + responseCode);

            // Only 0 is success. Example: code 0 builds a one-element array and sends it as JSON.
            // Code 5 sends failure "5".
            if(responseCode == 0)
            {
                // Wrapped in a one-element array, so the success payload is always a JSON array,
                // even for a single purchase.
                HuaweiPurchaseResultInfo[] buyResultInfos = new HuaweiPurchaseResultInfo[]{ new HuaweiPurchaseResultInfo(purchaseResultInfo)};
                String buyResultJsonStr = HuaweiConfigHelper.GsonToJSONString(buyResultInfos);

                HuaweiUnityLogger.LogD(TAG,"Buy product success, buyResultJsonStr = "+ buyResultJsonStr);
                Huawei.SendBuySuccessEvent(_huaweiConfig, buyResultJsonStr);
            }
            else
            {
                HuaweiUnityLogger.LogE(TAG,"Buy product failed, returnCode = " + responseCode);
                Huawei.SendBuyFailedEvent(_huaweiConfig, Integer.toString(responseCode));
            }

            // Finishes after either event. Results with other request codes leave the activity
            // open.
            finish();
        }
    }
}
