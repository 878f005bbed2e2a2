// Stand-in for HMS's older com.huawei.hms.support.api.paytask.IapApiException (HMS not served; plain
// stand-in). The IAP stand-in throws com.huawei.hms.iap.IapApiException, not this class.
package com.huawei.hms.support.api.paytask;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class IapApiException extends ApiException {

    public IapApiException(Status status) {
        super(status);
    }
}
