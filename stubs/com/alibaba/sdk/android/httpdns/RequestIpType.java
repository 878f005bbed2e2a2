// Stand-in for Alibaba HttpDns's RequestIpType (not served).
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType {
    v4, v6, both, auto
}
