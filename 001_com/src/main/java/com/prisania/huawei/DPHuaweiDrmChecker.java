/*
 * Starts the Huawei DRM check for this app's own package name with the given RSA key and token,
 * and sends the outcome to the named Unity game object through DPHuaweiDrmCallback.
 */
package com.prisania.huawei;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.huawei.android.sdk.drm.Drm;

public class DPHuaweiDrmChecker
{
    public static void StartCheckDrm(Context Context, String callbackObjectName, String rsaPublicKey, String rsaPublicKeyToken)
    {
        Log.d("DPDrmChecker", "StartCheckDrm");
        // The cast throws ClassCastException unless the caller passes an Activity.
        Activity activity = (Activity)Context;
        String packageName = activity.getPackageName();
        Drm.check(activity, packageName, rsaPublicKey, rsaPublicKeyToken, new DPHuaweiDrmCallback(callbackObjectName));
    }
}
