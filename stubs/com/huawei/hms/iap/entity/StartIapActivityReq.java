// Stand-in for HMS IAP's StartIapActivityReq (HMS not served; plain stand-in).
package com.huawei.hms.iap.entity;

public class StartIapActivityReq {

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
