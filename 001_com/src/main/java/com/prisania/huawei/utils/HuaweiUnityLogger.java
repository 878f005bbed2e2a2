/*
 * Sends each log message both to a Unity game object, through UnitySendMessage, and to the Android
 * log at the matching level.
 */
package com.prisania.huawei.utils;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class HuaweiUnityLogger {

    /**
     * Target object and method for UnitySendMessage; only Initialize sets them, so messages logged
     * before it is called go out with null names.
     */
    private static String UnityObjectName;
    private static String LogMethodName;

    public static void Initialize(String unityObjectName, String logMethodName)
    {
        UnityObjectName = unityObjectName;
        LogMethodName = logMethodName;
    }

    public static void LogD(String tag, String msg)
    {
        UnityPlayer.UnitySendMessage(UnityObjectName, LogMethodName, msg);
        Log.d(tag, msg);
    }
    public static void LogW(String tag, String msg)
    {
        UnityPlayer.UnitySendMessage(UnityObjectName, LogMethodName, msg);
        Log.w(tag, msg);
    }
    public static void LogE(String tag, String msg)
    {
        UnityPlayer.UnitySendMessage(UnityObjectName, LogMethodName, msg);
        Log.e(tag, msg);
    }

    /**
     * Writes long messages to the debug log in segments of 3072 characters; for example, 7000
     * characters become pieces of 3072, 3072 and 856. A null or empty tag or message writes
     * nothing.
     */
    private static void log(String tag, String msg)
    {

        if ((tag == null || tag.length() == 0) || (msg == null || msg.length() == 0)) { return; }

        int segmentSize = 3 * 1024;
        long length = msg.length();
        if (length <= segmentSize) {
            Log.d(tag, msg);
        } else {
            while (msg.length() > segmentSize) {
                String logContent = msg.substring(0, segmentSize);
                msg = msg.replace(logContent, "");
                Log.d(tag, logContent);
            }
            Log.d(tag, msg);
        }
    }
}
