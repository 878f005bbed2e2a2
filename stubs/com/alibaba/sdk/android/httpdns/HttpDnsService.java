// Stand-in for Alibaba HttpDns's HttpDnsService (not served): no HTTP DNS server is asked; hosts are
// resolved by the system resolver, so the hosts file and the device's DNS decide.
package com.alibaba.sdk.android.httpdns;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class HttpDnsService {

    HttpDnsService() {
    }

    /** Empty arrays when the host can't be resolved, so the caller falls back to its own DNS. */
    public HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type) {
        List<String> ips = new ArrayList<>();
        List<String> ipv6s = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address instanceof Inet4Address && type != RequestIpType.v6) {
                    ips.add(address.getHostAddress());
                } else if (address instanceof Inet6Address && type != RequestIpType.v4) {
                    ipv6s.add(address.getHostAddress());
                }
            }
        } catch (UnknownHostException e) {
            // left empty
        }
        return new HTTPDNSResult(ips.toArray(new String[0]), ipv6s.toArray(new String[0]));
    }
}
