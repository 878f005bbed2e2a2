// Stand-in for the Sensors Analytics SDK's SensorsDataDynamicSuperProperties (not served).
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataDynamicSuperProperties {
    JSONObject getDynamicSuperProperties();
}
