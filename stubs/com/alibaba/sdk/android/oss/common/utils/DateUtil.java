// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which no registry serves;
// the client's clock, corrected to the server's.
package com.alibaba.sdk.android.oss.common.utils;

public final class DateUtil {
    private static volatile long amendTimeSkewed = 0;

    public static synchronized void setCurrentServerTime(long serverTimeMillis) {
        amendTimeSkewed = serverTimeMillis - System.currentTimeMillis();
    }

    public static long getFixedSkewedTimeMillis() {
        return System.currentTimeMillis() + amendTimeSkewed;
    }
}
