/*
 * Fetches every page of owned purchases of one price type from the in-app purchase client and
 * reports all the pages to the game as one JSON event. fetchPurchases resets the page list and
 * calls tryGetPurchaseResult, which sends the request. Its success callback removes refunded
 * entries and stores the page. It then either calls tryGetPurchaseResult again with the returned
 * continuation token or, on the last page, serializes everything and sends the success event. A
 * failed page sends a failure event and ends the chain, so pages already stored are not reported.
 * The page list is an instance field that the callbacks share, so run one fetch per instance at a
 * time.
 */
package com.prisania.huawei.purchase;

import android.content.Context;

import com.prisania.huawei.Huawei;
import com.prisania.huawei.data.HuaweiReceiptData;
import com.prisania.huawei.utils.HuaweiConfigHelper;
import com.prisania.huawei.utils.HuaweiUnityLogger;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.IapApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HuaweiPurchasesFetcher {

    private static final String TAG = "HuaweiPurchasesFetcher";

    /**
     * Pages gathered for the current fetch, in request order; each fetchPurchases call replaces
     * the list, and it is read only when the last page arrives.
     */
    private List<OwnedPurchasesResult> purchasedResultsList;

    public void fetchPurchases(Context context, int type)
    {
        purchasedResultsList = new ArrayList<OwnedPurchasesResult>();
        // A null continuation token asks for the first page.
        tryGetPurchaseResult(context, type, null);
    }

    private void tryGetPurchaseResult(final Context context, final int type, String continuationToken)
    {
        HuaweiUnityLogger.LogD(TAG, "call tryGetPurchaseResult");
        IapClient mClient = Iap.getIapClient(context);

        Task<OwnedPurchasesResult> task = null;
        // Non-consumables go through obtainOwnedPurchases, and subscriptions and consumables go
        // through obtainOwnedPurchaseRecord; any other type is logged and dropped without a
        // success or failure event.
        if(type == IapClient.PriceType.IN_APP_NONCONSUMABLE)
        {
            task = mClient.obtainOwnedPurchases(HuaweiPurchaseRequester.CreateOwnedPurchasesReq(type, continuationToken));
        }
        else if (type == IapClient.PriceType.IN_APP_SUBSCRIPTION || type == IapClient.PriceType.IN_APP_CONSUMABLE)
        {
            task = mClient.obtainOwnedPurchaseRecord(HuaweiPurchaseRequester.CreateOwnedPurchasesReq(type, continuationToken));
        }
        else
        {
            HuaweiUnityLogger.LogE(TAG, "tryGetPurchaseResult, do NOT support current type : " + type);
            return;
        }

        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // Obtain the execution result.
                if (result == null || result.getReturnCode() != 0) {
                    HuaweiUnityLogger.LogE(TAG, "tryGetPurchaseResult result is null");
                    Huawei.SendGetPurchaseFailedEvent("tryGetPurchaseResult Failed");
                    return;
                }

                try {
                    HuaweiUnityLogger.LogD(TAG, "Get result json : " + HuaweiConfigHelper.GsonToJSONString(result));

                    // Filtering happens before the page is stored, so refunded entries never reach
                    // the reported JSON; if parsing throws, the page is still stored with only the
                    // removals done before the exception.
                    RemoveInvalidInAppPurchaseData(result);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                purchasedResultsList.add(result);
                String continuationToken = result.getContinuationToken();
                // An empty token counts as no token and ends pagination.
                if (continuationToken != null && !continuationToken.isEmpty()) {
                    HuaweiUnityLogger.LogD(TAG, "getAllPurchases, has ContinuationToken :" + continuationToken);
                    tryGetPurchaseResult(context, type, continuationToken);
                }
                else
                {

                    // The JSON of all pages is put into a string field and then the wrapper is
                    // serialized again, so the event carries the page list as an escaped JSON
                    // string next to the price type.
                    String purchasesJson = HuaweiConfigHelper.GsonToJSONString(purchasedResultsList);
                    HuaweiReceiptData huaweiReceiptData = new HuaweiReceiptData();
                    huaweiReceiptData.receiptDataJson = purchasesJson;
                    huaweiReceiptData.type = type;

                    String resultJson = HuaweiConfigHelper.GsonToJSONString(huaweiReceiptData);
                    Huawei.SendGetPurchaseSuccessEvent(resultJson);

                    HuaweiUnityLogger.LogD(TAG, "getAllPurchases, type : " + type);
                    HuaweiUnityLogger.LogD(TAG, "getAllPurchases, resultJson : " + resultJson);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                HuaweiUnityLogger.LogE(TAG, "tryGetPurchaseResult, Failure");
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException)e;
                    int returnCode = apiException.getStatusCode();
                    HuaweiUnityLogger.LogE(TAG, "tryGetPurchaseResult, returnCode: " + returnCode);

                    Huawei.SendGetPurchaseFailedEvent("tryGetPurchaseResult, returnCode: " + returnCode);
                } else {
                    String errorMsg = "tryGetPurchaseResult, e.getMessage: " + e.getMessage();
                    HuaweiUnityLogger.LogE(TAG, "tryGetPurchaseResult, e.getMessage: " + e.getMessage());
                    Huawei.SendGetPurchaseFailedEvent(errorMsg);
                }
            }
        });
    }

    // Removes refunded purchases from the purchase data, signature and item lists.
    private void RemoveInvalidInAppPurchaseData(OwnedPurchasesResult result) throws JSONException {

        List<String> purchaseDataList = result.getInAppPurchaseDataList();
        List<String> signatureList = result.getInAppSignature();
        List<String> items = result.getItemList();

        // Walking backwards keeps the indices of unvisited entries valid after each remove; the
        // three lists are treated as parallel, so entry i of each list describes the same
        // purchase.
        for (int i = purchaseDataList.size() -1; i >= 0; i--) {
            InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(purchaseDataList.get(i));

            if (inAppPurchaseData.getPurchaseState() == InAppPurchaseData.PurchaseState.REFUNDED ) {
                HuaweiUnityLogger.LogE(TAG, "RemoveInvalidInAppPurchaseData, itemList " + items.get(i));

                items.remove(i);
                purchaseDataList.remove(i);
                signatureList.remove(i);
            }
        }
    }
}
