// Stand-in for SensorsData's track callback (SensorsAnalyticsSDK, not served): sees each event
// before it is kept and returns false to drop it.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataTrackEventCallBack {
    boolean onTrackEvent(String eventName, JSONObject eventProperties);
}
