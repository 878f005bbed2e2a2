/*
 * Relays the result of a Huawei DRM check to Unity: each callback logs the receiver's name, then
 * passes a fixed result string to that object's OnCheckDrmResult method.
 */
package com.prisania.huawei;

import android.util.Log;

import com.huawei.android.sdk.drm.DrmCheckCallback;
import com.unity3d.player.UnityPlayer;

public class DPHuaweiDrmCallback implements DrmCheckCallback {
    /**
     * Name of the Unity GameObject that receives the result, fixed at construction.
     */
    private String CallbackObjectName;

    public DPHuaweiDrmCallback(String callbackObjectName) {
        CallbackObjectName = callbackObjectName;
    }

    @Override
    public void onCheckSuccess() {
        Log.d("DPDrmCallback", new StringBuilder().append("onCheckSuccess, send message to ").append(this.CallbackObjectName).toString());
        SendMessageToUnity("success");
    }

    @Override
    public void onCheckFailed() {
        Log.d("DPDrmCallback", new StringBuilder().append("onCheckFailed, send message to ").append(this.CallbackObjectName).toString());
        SendMessageToUnity("falied");
    }

    private void SendMessageToUnity(String message) {
        // The message goes to the named object, the method named here, and the string as given.
        UnityPlayer.UnitySendMessage(this.CallbackObjectName, "OnCheckDrmResult", message);
    }
}
