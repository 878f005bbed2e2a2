// Stand-in for HMS IAP's ProductInfoResult (HMS not served; plain stand-in).
package com.huawei.hms.iap.entity;

import java.util.List;

public class ProductInfoResult {

    /**
     * Never set here: code stays 0, message null.
     */
    private int returnCode;
    private String errMsg;
    private List<ProductInfo> productInfoList;

    public ProductInfoResult(List<ProductInfo> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<ProductInfo> getProductInfoList() {
        return productInfoList;
    }
}
