// Stand-in for Umeng analytics (com.umeng.umsdk:asms), which no registry serves. A plain stand-in:
// it keeps the signed-in account and the page collection mode and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static String profileId;
    private static PageMode pageMode = PageMode.AUTO;

    public static void onProfileSignIn(String id) {
        profileId = id;
    }

    public static void onProfileSignOff() {
        profileId = null;
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    /**
     * Events are dropped here, while Umeng records and uploads them.
     */
    public static void onEvent(Context context, String eventId, Map<String, String> params) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
