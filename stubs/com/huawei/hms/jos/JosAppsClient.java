// Stand-in for HMS JOS's JosAppsClient (HMS not served; plain stand-in).
package com.huawei.hms.jos;

public interface JosAppsClient {
    void init();
}
