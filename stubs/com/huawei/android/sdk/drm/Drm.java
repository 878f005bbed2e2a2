// Stand-in for the AppGallery DRM SDK's Drm (not served; licence check not rebuilt): there is no licence
// server, so the check always refuses, answering on the main thread.
package com.huawei.android.sdk.drm;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Drm {

    public static void check(Activity activity, String packageName, String drmId, String drmPublicKey, DrmCheckCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onCheckFailed);
    }
}
