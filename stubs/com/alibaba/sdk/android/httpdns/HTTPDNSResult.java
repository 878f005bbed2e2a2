// Stand-in for Alibaba HttpDns's HTTPDNSResult (not served): the IP literals found for a host.
package com.alibaba.sdk.android.httpdns;

public class HTTPDNSResult {

    private final String[] ips;
    private final String[] ipv6s;

    HTTPDNSResult(String[] ips, String[] ipv6s) {
        this.ips = ips;
        this.ipv6s = ipv6s;
    }

    public String[] getIps() {
        return ips;
    }

    public String[] getIpv6s() {
        return ipv6s;
    }
}
