/*
 * Static bridge from Unity to the Sensors Analytics SDK. Initialize must run first: it starts the
 * SDK on Unity's current activity with the given server URL. It then registers app, platform and
 * channel as super properties and records an install event. The other methods forward to the SDK's
 * shared instance. Those taking a JSON string parse it with org.json; on a parse error they print
 * the stack trace and skip the SDK call.
 */
package com.prisania.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class DPAnalyticsSensorsData {
    public static void Initialize(String appName, String platformName, String serverUrl, String releaseChannel, boolean isDebug) {
        SAConfigOptions options = new SAConfigOptions(serverUrl);
        // Lets pages shown in a web view send events through the SDK's JavaScript bridge.
        options.enableJavaScriptBridge(true);
        // 自动采集 App 启动与退出事件
        options.setAutoTrackEventType(3)
                .enableLog(isDebug)
                .enableTrackAppCrash();
        // Uses Unity's current activity as the SDK's context.
        SensorsDataAPI.startWithConfigOptions(UnityPlayer.currentActivity, options);
        // Runs after startup because it goes through sharedInstance.
        SetExtraProperties(appName, platformName, releaseChannel);
    }

    public static void DisableSDK() {
        SensorsDataAPI.disableSDK();
    }

    /**
     * The keys here are the same strings as the ParameterAppName, ParameterPlatform,
     * ParameterReleaseChannel and SensorsDataReleaseChannelKey constants.
     */
    private static void SetExtraProperties(String appName, String platformName, String channel) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("app_name", appName);
            jsonObj.put("platform", platformName);
            jsonObj.put("release_channel", channel);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObj);
            // A new object, so the install event's own properties hold only the channel and not
            // the fields built above.
            jsonObj = new JSONObject();
            jsonObj.put("SensorsDataReleaseChannel", channel);
            SensorsDataAPI.sharedInstance().trackInstallation(
                    DPAnalyticsSensorsDataConsts.AppInstallEventName, jsonObj);
        } catch (Exception e) {
            // Any failure here is only printed, so Initialize still returns normally.
            e.printStackTrace();
        }
    }

    public static void Track(String eventName) {
        SensorsDataAPI.sharedInstance().track(eventName);
    }

    /**
     * Example: jsonStr {"level":3} tracks eventName with level 3, while a malformed string tracks
     * nothing at all.
     */
    public static void TrackWithProperties(String eventName, String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            SensorsDataAPI.sharedInstance().track(eventName, jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pair this with StopTimeTrackingEvent, or its properties variant, using the same eventName;
     * the SDK measures the time between the two calls.
     */
    public static void StartTimeTrackingEvent(String eventName) {
        SensorsDataAPI.sharedInstance().trackTimerStart(eventName);
    }

    public static void StopTimeTrackingEvent(String eventName) {
        SensorsDataAPI.sharedInstance().trackTimerEnd(eventName);
    }

    public static void StopTimeTrackingEventWithProperties(String eventName, String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            SensorsDataAPI.sharedInstance().trackTimerEnd(eventName, jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void Login(String accountId) {
        SensorsDataAPI.sharedInstance().login(accountId);
    }

    public static void LoginWithProperties(String id, String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            SensorsDataAPI.sharedInstance().login(id, jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike SetProfile, values here are set only where the profile does not already have them.
     */
    public static void SetProfileOnce(String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            SensorsDataAPI.sharedInstance().profileSetOnce(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void SetProfile(String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            SensorsDataAPI.sharedInstance().profileSet(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The SDK adds registered super properties to later events.
     */
    public static void SetStaticSuperProperties(String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void SetDynamicSuperProperties(String jsonStr) {
        try {
            // Parsed once here. The callback below returns this same object on every call, so the
            // values are fixed at registration rather than recomputed.
            JSONObject propertiesJSON = new JSONObject(jsonStr);
            SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
                @Override
                public JSONObject getDynamicSuperProperties() {
                    try {
                        return propertiesJSON;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void Logout() {
        SensorsDataAPI.sharedInstance().logout();
    }

    /**
     * Returns the SDK's current distinct ID, which Login may change.
     */
    public static String GetDistinctId() {
        return SensorsDataAPI.sharedInstance().getDistinctId();
    }

    public static String GetAnonymousId() {
        return SensorsDataAPI.sharedInstance().getAnonymousId();
    }
}
