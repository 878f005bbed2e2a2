/*
 * Static factories that copy plain arguments into IAP request objects without checking them.
 * HuaweiPurchaseActivity uses CreatePurchaseIntentReq. Each call returns a new request, so nothing
 * is shared between calls.
 */
package com.prisania.huawei.purchase;

import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.PurchaseIntentReq;

import java.util.ArrayList;

public class HuaweiPurchaseRequester
{
    /**
     * productId, priceType and developerPayload are set exactly as given. A missing price type
     * from HuaweiPurchaseActivity arrives here as -1.
     */
    public static PurchaseIntentReq CreatePurchaseIntentReq(String productId, int priceType, String developerPayload)
    {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productId);
        req.setPriceType(priceType);
        req.setDeveloperPayload(developerPayload);
        return req;
    }

    public static ProductInfoReq CreateProductInfoReq(ArrayList<String> productIds, int priceType)
    {
        ProductInfoReq req = new ProductInfoReq();
        req.setPriceType(priceType);
        // The list is handed to the request as given, so changing it afterwards may change the
        // request.
        req.setProductIds(productIds);
        return req;
    }

    public static OwnedPurchasesReq CreateOwnedPurchasesReq(int priceType, String continuationToken)
    {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(priceType);
        // Asks for the page after the previous one; null for the first page.
        req.setContinuationToken(continuationToken);

        return req;
    }
}
