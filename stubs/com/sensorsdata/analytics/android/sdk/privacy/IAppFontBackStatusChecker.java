// Stand-in for SensorsData's front/back status checker interface (SensorsAnalyticsSDK, not served):
// the app tells the SDK when it comes to the front or goes to the back.
package com.sensorsdata.analytics.android.sdk.privacy;

import android.app.Activity;

public interface IAppFontBackStatusChecker {
    boolean isOnFront();

    void registerAppStatusListener(OnAppStatusListener listener);

    void unregisterAppStatusListener(OnAppStatusListener listener);

    interface OnAppStatusListener {
        void onFront(Activity activity);

        void onBack(Activity activity);
    }
}
