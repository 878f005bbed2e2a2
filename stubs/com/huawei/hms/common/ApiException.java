// Stand-in for HMS's ApiException (HMS not served; plain stand-in).
package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

public class ApiException extends Exception {

    /** What every call answers in this stand-in: HMS Core is not on the device. */
    public static final int HMS_CORE_MISSING = 1;

    protected final Status status;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        this.status = status;
    }

    public static Status hmsCoreMissing() {
        return new Status(HMS_CORE_MISSING, "HMS Core is not installed");
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
