// Stand-in for the AppGallery DRM SDK's DrmCheckCallback (not served; licence check not rebuilt).
package com.huawei.android.sdk.drm;

public interface DrmCheckCallback {

    void onCheckSuccess();

    void onCheckFailed();
}
