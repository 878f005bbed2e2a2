/*
 * Adapts the Huawei DRM check callbacks to Unity: each outcome becomes one UnitySendMessage call
 * to the OnCheckDrmResult method of the game object named at construction.
 */
package com.prisania.huawei;

import android.util.Log;

import com.huawei.android.sdk.drm.DrmCheckCallback;
import com.unity3d.player.UnityPlayer;

public class DPHuaweiDrmCallback implements DrmCheckCallback
{
    /**
     * Name of the Unity game object that receives the result; it is fixed for the life of the
     * callback.
     */
    private String CallbackObjectName;

    public DPHuaweiDrmCallback(String callbackObjectName)
    {
        CallbackObjectName = callbackObjectName;
    }

    @Override
    public void onCheckSuccess()
    {
        Log.d("DPDrmCallback","onCheckSuccess, send message to " + CallbackObjectName);
        SendMessageToUnity("success");
    }

    @Override
    public void onCheckFailed()
    {
        Log.d("DPDrmCallback","onCheckFailed, send message to " + CallbackObjectName);
        SendMessageToUnity("falied");
    }

    private void SendMessageToUnity(String result)
    {
        UnityPlayer.UnitySendMessage(CallbackObjectName, "OnCheckDrmResult", result);
    }
}
