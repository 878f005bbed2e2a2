// Stand-in for the Sensors Analytics SDK's SAConfigOptions (not served): holds the options the project sets.
package com.sensorsdata.analytics.android.sdk;

/**
 * enableTrackAppCrash only sets a flag here, where the SDK installs a crash handler.
 */
public class SAConfigOptions {

    final String serverUrl;
    boolean javaScriptBridge;
    int autoTrackEventType;
    boolean logEnabled;
    boolean trackAppCrash;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions enableJavaScriptBridge(boolean enable) {
        javaScriptBridge = enable;
        return this;
    }

    public SAConfigOptions setAutoTrackEventType(int eventType) {
        autoTrackEventType = eventType;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    public SAConfigOptions enableTrackAppCrash() {
        trackAppCrash = true;
        return this;
    }
}
