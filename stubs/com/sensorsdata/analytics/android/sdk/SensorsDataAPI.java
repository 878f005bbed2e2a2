// Stand-in for the Sensors Analytics SDK's SensorsDataAPI (not served): nothing is sent to a server.
// Events, super properties, the profile and the distinct/anonymous ids are kept in memory for a run or
// test to read. Before startWithConfigOptions, or after disableSDK, calls record nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK keeps its anonymous id across runs and adds preset properties, such as the OS and app
 * version, to each event; here the anonymous id is a fresh random one for each process, and events
 * carry only the super, dynamic and own properties.
 */
public class SensorsDataAPI {

    private static final String TAG = "SensorsDataAPI";
    private static final SensorsDataAPI instance = new SensorsDataAPI();

    private SAConfigOptions options;
    private boolean disabled;
    private final String anonymousId = UUID.randomUUID().toString();
    private String loginId;
    private final JSONObject superProperties = new JSONObject();
    private SensorsDataDynamicSuperProperties dynamicSuperProperties;
    private final JSONObject profile = new JSONObject();
    private final Map<String, Long> timerStarts = new HashMap<>();

    /** Each tracked event as {"event", "distinct_id", "properties"}, in order. */
    public final List<JSONObject> events = new ArrayList<>();

    /**
     * Only stores the options and ignores the context, which the SDK uses for its setup; a later
     * call replaces them.
     */
    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        synchronized (instance) {
            instance.options = options;
        }
    }

    public static SensorsDataAPI sharedInstance() {
        return instance;
    }

    public static void disableSDK() {
        synchronized (instance) {
            instance.disabled = true;
        }
    }

    private boolean enabled() {
        return options != null && !disabled;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        if (enabled()) {
            merge(superProperties, properties, true);
        }
    }

    public synchronized void registerDynamicSuperProperties(SensorsDataDynamicSuperProperties properties) {
        if (enabled()) {
            dynamicSuperProperties = properties;
        }
    }

    public synchronized JSONObject getSuperProperties() {
        return copy(superProperties);
    }

    public synchronized JSONObject getProfile() {
        return copy(profile);
    }

    public void trackInstallation(String eventName, JSONObject properties) {
        track(eventName, properties);
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        if (!enabled()) {
            return;
        }
        // Super properties first, so the event's own properties win.
        JSONObject all = copy(superProperties);
        if (dynamicSuperProperties != null) {
            merge(all, dynamicSuperProperties.getDynamicSuperProperties(), true);
        }
        merge(all, properties, true);
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName);
            event.put("distinct_id", getDistinctId());
            event.put("properties", all);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        events.add(event);
        if (options.logEnabled) {
            Log.d(TAG, "track " + event);
        }
    }

    public synchronized String trackTimerStart(String eventName) {
        if (enabled()) {
            timerStarts.put(eventName, SystemClock.elapsedRealtime());
        }
        return eventName;
    }

    public void trackTimerEnd(String eventName) {
        trackTimerEnd(eventName, null);
    }

    /** Tracks the event with its duration in seconds when a timer was started for it. */
    public synchronized void trackTimerEnd(String eventName, JSONObject properties) {
        Long start = timerStarts.remove(eventName);
        JSONObject all = copy(properties);
        if (start != null) {
            try {
                all.put("$event_duration", (SystemClock.elapsedRealtime() - start) / 1000.0);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        track(eventName, all);
    }

    public void login(String loginId) {
        login(loginId, null);
    }

    public synchronized void login(String loginId, JSONObject properties) {
        if (enabled()) {
            this.loginId = loginId;
        }
    }

    public synchronized void logout() {
        loginId = null;
    }

    public synchronized void profileSet(JSONObject properties) {
        if (enabled()) {
            merge(profile, properties, true);
        }
    }

    public synchronized void profileSetOnce(JSONObject properties) {
        if (enabled()) {
            merge(profile, properties, false);
        }
    }

    public synchronized String getDistinctId() {
        return loginId != null ? loginId : anonymousId;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    private static JSONObject copy(JSONObject source) {
        JSONObject target = new JSONObject();
        merge(target, source, true);
        return target;
    }

    private static void merge(JSONObject target, JSONObject source, boolean overwrite) {
        if (source == null) {
            return;
        }
        try {
            for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (overwrite || !target.has(key)) {
                    target.put(key, source.get(key));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
