/*
 * Looks up product details for a JSON batch of SKU IDs of one price type and reports them to the
 * game as one JSON event. fetchSkuDetails splits the IDs into batches of at most
 * MaxProductRequest, stores them in iDsMap under keys "0", "1" and so on, and requests batch "0".
 * Each successful response adds its products to itemsMap and requests the next batch, chosen by
 * the number of completed requests. When the completed count reaches the required count, itemsMap
 * is serialized and sent as the success event. A failed batch sends a failure event and stops the
 * chain without reporting the products already collected.
 */
package com.prisania.huawei.purchase;

import android.content.Context;

import com.prisania.huawei.Huawei;
import com.prisania.huawei.data.HuaweiSkuDetail;
import com.prisania.huawei.data.HuaweiSkuIdBatch;
import com.prisania.huawei.utils.HuaweiConfigHelper;
import com.prisania.huawei.utils.HuaweiDataConverter;
import com.prisania.huawei.utils.HuaweiUnityLogger;
import com.google.gson.Gson;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.IapApiException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HuaweiSkuDetailsFetcher {

    private static final String TAG = "HuaweiSkuDetailsFetcher";
    /**
     * Largest number of IDs put into one product info request.
     */
    private static final int MaxProductRequest = 200;
    /**
     * Number of batches for the current ID list; for example, 450 IDs give ceil(450 / 200) = 3.
     */
    private int totalSkuDetailsRequestsRequired = 0;
    /**
     * Count of successful responses so far; it decides when to finish and also picks the key of
     * the next batch to request.
     */
    private int totalProductDetailsRequestCompleted = 0;

    private HashMap<String, ArrayList<String>> iDsMap = new HashMap<String, ArrayList<String>>();
    /**
     * Maps each product ID to that product's converted JSON; a product returned twice keeps the
     * last value.
     */
    private HashMap<String, String> itemsMap = new HashMap<String, String>();

    public void fetchSkuDetails(Context context, String skuDetailsJson, int type) {
        ArrayList<String> temp = new ArrayList<String>();

        Gson gson = new Gson();
        HuaweiSkuIdBatch huaweiSkuIdBatch = gson.fromJson(skuDetailsJson, HuaweiSkuIdBatch.class);

        String[] skuId = huaweiSkuIdBatch.skuId;
        int listSize = skuId.length;
        iDsMap.clear();
        itemsMap.clear();

        // Casting to double avoids integer division, so a partial last batch still counts: 401 IDs
        // give 3 rather than 2.
        totalSkuDetailsRequestsRequired = (int)Math.ceil((double)listSize / MaxProductRequest);

        int count = 0;
        int mapCount = 0;

        // loop according to product box
        for (int i = 0; i < listSize; i++)
        {
            temp.add(skuId[i]);
            count++;

            // if product box reach to the limit or it is the last product, put into the iDsMap and process with the request.
            if (count == MaxProductRequest || i == listSize - 1)
            {
                // The list is filled with nulls up to the batch size because Collections.copy
                // needs a destination at least as long as the source; the copy keeps the stored
                // batch intact when temp is cleared next.
                ArrayList<String> skuIdBoxes = new ArrayList<String>(Arrays.asList(new String[temp.size()]));
                Collections.copy(skuIdBoxes, temp);
                iDsMap.put(Integer.toString(mapCount), skuIdBoxes);
                temp.clear();
                count = 0;
                mapCount++;
            }
        }

        getSkuDetails(context, iDsMap.get("0") ,type);
    }

    private void getSkuDetails(final Context context, ArrayList<String> productIDs, final int type) {
        HuaweiUnityLogger.LogD(TAG, "getSkuDetails type:" + type);
        IapClient mClient = Iap.getIapClient(context);

        Task<ProductInfoResult> task = mClient.obtainProductInfo(HuaweiPurchaseRequester.CreateProductInfoReq(productIDs, type));

        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                HuaweiUnityLogger.LogD(TAG, "getSkuDetail, success");

                // Obtain the result returned if the call is successful.
                if (result == null) {
                    HuaweiUnityLogger.LogE(TAG, "getSkuDetail, result is NULL");
                    Huawei.SendSkuDetailsFailedEvent("SkuDetails is NULL");
                    return;
                }

                // A missing product list counts as a failure even when the return code is zero.
                if (result.getReturnCode() != 0 || (result.getProductInfoList() == null)) {
                    HuaweiUnityLogger.LogE(TAG, "SkuDetails errMsg : " + result.getErrMsg());
                    Huawei.SendSkuDetailsFailedEvent("SkuDetails errMsg : " + result.getErrMsg());
                    return;
                }

                List<ProductInfo> productInfoList = result.getProductInfoList();

                for (ProductInfo product: productInfoList) {
                    String huaweiProductInfoJson = HuaweiDataConverter.ConvertToProductInfoJson(product);
                    HuaweiUnityLogger.LogD(TAG, "huaweiProductInfoJson :" + HuaweiConfigHelper.GsonToJSONString(huaweiProductInfoJson));
                    itemsMap.put(product.getProductId(), huaweiProductInfoJson);
                }

                totalProductDetailsRequestCompleted = totalProductDetailsRequestCompleted + 1;

                // Requests run one after another: with 3 batches, finishing request 1 fetches key
                // "1", finishing request 2 fetches key "2", and finishing request 3 sends the
                // result.
                if (totalProductDetailsRequestCompleted < totalSkuDetailsRequestsRequired) {
                    getSkuDetails(context, iDsMap.get(Integer.toString(totalProductDetailsRequestCompleted)), type);
                } else {
                    // The map becomes a JSON object from product ID to a JSON string, which is
                    // then nested as a string inside the serialized HuaweiSkuDetail along with the
                    // type.
                    String skuDetailsJsonMap = HuaweiConfigHelper.GsonToJSONString(itemsMap);

                    HuaweiSkuDetail skuDetail = new HuaweiSkuDetail();
                    skuDetail.type = type;
                    skuDetail.skuDetailsJson = skuDetailsJsonMap;

                    String resultJson = HuaweiConfigHelper.GsonToJSONString(skuDetail);

                    HuaweiUnityLogger.LogD(TAG, "SkuDetails Details Json Map: " + resultJson);
                    Huawei.SendSkuDetailsSuccessEvent(resultJson);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException)e;
                    int returnCode = apiException.getStatusCode();
                    HuaweiUnityLogger.LogE(TAG, "getSkuDetail, returnCode: " + returnCode);
                    // For API errors only the numeric status code is sent as the message.
                    Huawei.SendSkuDetailsFailedEvent(Integer.toString(returnCode));
                } else {
                    HuaweiUnityLogger.LogE(TAG, "getSkuDetail error message : " + e.getMessage());
                    Huawei.SendSkuDetailsFailedEvent("error message : " + e.getMessage());
                }
            }
        });
    }
}
