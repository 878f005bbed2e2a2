// Stand-in for HMS IAP's StartIapActivityResult (HMS not served; plain stand-in): never produced, as no IAP
// page can be opened.
package com.huawei.hms.iap.entity;

import android.app.Activity;

public class StartIapActivityResult {

    public void startActivity(Activity activity) {
    }
}
