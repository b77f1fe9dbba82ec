// Stand-in for SensorsData's SAConfigOptions (SensorsAnalyticsSDK, not served): keeps the options the
// app sets; see SensorsDataAPI.
package com.sensorsdata.analytics.android.sdk;

import com.sensorsdata.analytics.android.sdk.privacy.IAppFontBackStatusChecker;

public class SAConfigOptions {
    public final String serverUrl;
    public final String fallbackServerUrl;
    public int autoTrackEventType;
    public boolean logEnabled;
    public boolean trackAppCrash;
    public boolean trackPageLeave;
    public boolean channelCallbackEvent;
    public String customAdChannelUrl;
    public IAppFontBackStatusChecker appFontBackStatusChecker;

    public SAConfigOptions(String serverUrl, String fallbackServerUrl) {
        this.serverUrl = serverUrl;
        this.fallbackServerUrl = fallbackServerUrl;
    }

    public SAConfigOptions enableTrackPageLeave(boolean enable, boolean fragmentPageLeave) {
        // fragmentPageLeave is dropped; in SensorsData it also turns on page-leave events for
        // fragments.
        trackPageLeave = enable;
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

    public SAConfigOptions setAutoTrackEventType(int type) {
        autoTrackEventType = type;
        return this;
    }

    public SAConfigOptions enableAutoAddChannelCallbackEvent(boolean enable) {
        channelCallbackEvent = enable;
        return this;
    }

    public SAConfigOptions setCustomAdChannelUrl(String url) {
        customAdChannelUrl = url;
        return this;
    }

    public SAConfigOptions setAppFontBackStatusChecker(IAppFontBackStatusChecker checker) {
        appFontBackStatusChecker = checker;
        return this;
    }
}
