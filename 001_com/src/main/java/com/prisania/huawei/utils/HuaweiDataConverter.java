/*
 * Copies the fields of a product info result into a HuaweiProductInfo and serializes it with Gson,
 * so the game receives a fixed set of plain fields.
 */
package com.prisania.huawei.utils;

import com.prisania.huawei.data.HuaweiProductInfo;
import com.huawei.hms.iap.entity.ProductInfo;

public class HuaweiDataConverter {

    /**
     * The SKU fetcher calls this for each returned product, and the returned string becomes the
     * value for that product ID in its product map.
     */
    public static String ConvertToProductInfoJson(ProductInfo obj)
    {
        // A null product yields an empty string rather than JSON.
        if (obj == null)
            return "";

        HuaweiProductInfo item = new HuaweiProductInfo();

        item.productId = obj.getProductId();
        item.priceType = obj.getPriceType();
        item.price = obj.getPrice();
        item.microsPrice = obj.getMicrosPrice();
        item.originalLocalPrice = obj.getOriginalLocalPrice();
        item.originalMicroPrice = obj.getOriginalMicroPrice();
        item.currency = obj.getCurrency();
        item.productName = obj.getProductName();
        item.productDesc = obj.getProductDesc();
        item.subPeriod = obj.getSubPeriod();
        item.subSpecialPrice = obj.getSubSpecialPrice();
        item.subSpecialPriceMicros = obj.getSubSpecialPriceMicros();
        item.subSpecialPeriod = obj.getSubSpecialPeriod();
        item.subSpecialPeriodCycles = obj.getSubSpecialPeriodCycles();
        item.subFreeTrialPeriod = obj.getSubFreeTrialPeriod();
        item.subGroupId = obj.getSubGroupId();
        item.subGroupTitle = obj.getSubGroupTitle();
        item.subProductLevel = obj.getSubProductLevel();
        item.status = obj.getStatus();
        return HuaweiConfigHelper.GsonToJSONString(item);
    }
}
