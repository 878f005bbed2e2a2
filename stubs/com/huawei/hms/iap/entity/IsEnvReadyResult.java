// Stand-in for HMS IAP's IsEnvReadyResult (HMS not served; plain stand-in).
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {

    private int returnCode;

    public int getReturnCode() {
        return returnCode;
    }
}
