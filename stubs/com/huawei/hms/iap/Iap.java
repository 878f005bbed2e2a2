// Stand-in for HMS IAP's Iap (HMS not served; billing service not rebuilt): HMS Core is never on the
// device, so every call fails with an IapApiException saying so and a payment always ends unpaid. Only
// what a test's own call sets up (none by default) is answered: its products, and its owned purchases
// (paged, until consumed).
package com.huawei.hms.iap;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;
import com.huawei.hms.iap.entity.IsSandboxActivatedResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.entity.StartIapActivityReq;
import com.huawei.hms.iap.entity.StartIapActivityResult;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class Iap {

    /** Owned purchases answered per page; the rest follow through the continuation token. */
    public static final int PAGE_SIZE = 100;

    // Test-controlled state: products, owned purchases as {priceType, productId, data, signature}, and
    // the status isEnvReady fails with.
    public static final List<ProductInfo> products = new ArrayList<>();
    private static final List<String[]> owned = new ArrayList<>();
    public static int envStatusCode = ApiException.HMS_CORE_MISSING;

    public static void addOwnedPurchase(int priceType, String productId, String inAppPurchaseData, String signature) {
        owned.add(new String[]{String.valueOf(priceType), productId, inAppPurchaseData, signature});
    }

    public static void reset() {
        products.clear();
        owned.clear();
        envStatusCode = ApiException.HMS_CORE_MISSING;
    }

    private static final IapClient client = new IapClient() {
        private <T> Task<T> hmsCoreMissing() {
            return Tasks.fromException(new IapApiException(ApiException.hmsCoreMissing()));
        }

        @Override
        public Task<IsEnvReadyResult> isEnvReady() {
            // isEnvReady always fails here, with envStatusCode as its status, whereas HMS IAP
            // succeeds once HMS Core and the account are ready.
            return Tasks.fromException(new IapApiException(new Status(envStatusCode, "IAP environment not ready")));
        }

        @Override
        public Task<IsSandboxActivatedResult> isSandboxActivated(IsSandboxActivatedReq req) {
            return hmsCoreMissing();
        }

        @Override
        public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
            if (products.isEmpty()) {
                return hmsCoreMissing();
            }
            List<ProductInfo> found = new ArrayList<>();
            for (ProductInfo product : products) {
                if (product.getPriceType() == req.getPriceType() && req.getProductIds().contains(product.getProductId())) {
                    found.add(product);
                }
            }
            return Tasks.fromResult(new ProductInfoResult(found));
        }

        @Override
        public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
            return hmsCoreMissing();
        }

        @Override
        public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
            // The intent is ignored and every payment parses as failed, whereas HMS IAP reads the
            // return code and purchase data from the intent.
            return new PurchaseResultInfo(ApiException.HMS_CORE_MISSING, null, null, "HMS Core is not installed");
        }

        @Override
        public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
            for (Iterator<String[]> it = owned.iterator(); it.hasNext(); ) {
                String[] purchase = it.next();
                try {
                    if (new InAppPurchaseData(purchase[2]).getPurchaseToken().equals(req.getPurchaseToken())) {
                        it.remove();
                        return Tasks.fromResult(new ConsumeOwnedPurchaseResult(purchase[2]));
                    }
                } catch (JSONException ignored) {
                }
            }
            return hmsCoreMissing();
        }

        @Override
        public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
            return ownedPage(req);
        }

        @Override
        public Task<OwnedPurchasesResult> obtainOwnedPurchaseRecord(OwnedPurchasesReq req) {
            // Answers the same currently owned list as obtainOwnedPurchases, whereas HMS IAP
            // returns the purchase history, consumed items included.
            return ownedPage(req);
        }

        private Task<OwnedPurchasesResult> ownedPage(OwnedPurchasesReq req) {
            List<String[]> ofType = new ArrayList<>();
            for (String[] purchase : owned) {
                if (Integer.parseInt(purchase[0]) == req.getPriceType()) {
                    ofType.add(purchase);
                }
            }
            int from = req.getContinuationToken() == null ? 0 : Integer.parseInt(req.getContinuationToken());
            int to = Math.min(from + PAGE_SIZE, ofType.size());
            OwnedPurchasesResult result = new OwnedPurchasesResult(to < ofType.size() ? String.valueOf(to) : null);
            for (String[] purchase : ofType.subList(from, to)) {
                result.getItemList().add(purchase[1]);
                result.getInAppPurchaseDataList().add(purchase[2]);
                result.getInAppSignature().add(purchase[3]);
            }
            return Tasks.fromResult(result);
        }

        @Override
        public Task<StartIapActivityResult> startIapActivity(StartIapActivityReq req) {
            return hmsCoreMissing();
        }
    };

    /**
     * The context is ignored and the one shared client is returned every time, unlike HMS IAP,
     * which makes a client for the context it is given.
     */
    public static IapClient getIapClient(Context context) {
        return client;
    }
}
