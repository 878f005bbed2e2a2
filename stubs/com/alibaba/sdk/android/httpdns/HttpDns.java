// Stand-in for Alibaba HttpDns's HttpDns entry point (not served): the account is not checked, as no
// HTTP DNS server is asked.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class HttpDns {

    private static final HttpDnsService service = new HttpDnsService();

    public static HttpDnsService getService(Context context, String accountId, String secretKey) {
        return service;
    }
}
