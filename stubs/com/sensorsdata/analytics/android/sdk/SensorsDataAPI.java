// Stand-in for SensorsData's analytics SDK (SensorsAnalyticsSDK), which no registry serves. A plain
// stand-in that lets the app's tracking run here: tracked events, with the super properties merged
// in, are kept in memory after the app's track callback has had its say; nothing leaves the machine.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final JSONObject superProperties = new JSONObject();
    private final List<JSONObject> trackedEvents = new ArrayList<>();
    private final String anonymousId = UUID.randomUUID().toString();
    private SensorsDataTrackEventCallBack callBack;
    private SAConfigOptions options;
    private String loginId;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
    }

    public boolean isStarted() {
        return options != null;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject props = new JSONObject();
        try {
            merge(superProperties, props);
            if (properties != null) merge(properties, props);
        } catch (JSONException ignored) {
        }
        // The callback returns false to drop the event.
        if (callBack != null && !callBack.onTrackEvent(eventName, props)) return;
        JSONObject event = new JSONObject();
        try {
            // Only event, properties and distinct_id are kept; SensorsData also adds preset fields
            // such as time and lib.
            event.put("event", eventName).put("properties", props).put("distinct_id", getDistinctId());
        } catch (JSONException ignored) {
        }
        trackedEvents.add(event);
    }

    private static void merge(JSONObject from, JSONObject to) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        try {
            merge(properties, superProperties);
        } catch (JSONException ignored) {
        }
    }

    public synchronized List<JSONObject> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public String getDistinctId() {
        return loginId != null ? loginId : anonymousId;
    }

    public void loginWithKey(String loginIdKey, String loginId) {
        // loginIdKey is ignored; SensorsData records the login under that custom key.
        this.loginId = loginId;
    }

    public void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Does nothing; SensorsData turns on automatic $AppViewScreen tracking of fragments here.
     */
    public void trackFragmentAppViewScreen() {
    }

    /** No attribution server here, so no deferred deep link ever arrives. */
    public void requestDeferredDeepLink(JSONObject params) {
    }
}
