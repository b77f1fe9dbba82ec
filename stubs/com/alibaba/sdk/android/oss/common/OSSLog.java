// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which no registry serves;
// its debug log, printed only once enabled.
package com.alibaba.sdk.android.oss.common;

public final class OSSLog {
    private static boolean enabled;

    public static void enableLog() { enabled = true; }
    public static void disableLog() { enabled = false; }
    public static boolean isEnableLog() { return enabled; }

    public static void logDebug(String message, boolean write2local) {
        // Ignores write2local, with which the SDK also saves the line to a local log file.
        if (enabled) System.out.println("[OSS] " + message);
    }
}
