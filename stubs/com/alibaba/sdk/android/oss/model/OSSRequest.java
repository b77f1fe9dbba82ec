// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which no registry serves;
// settings shared by requests.
package com.alibaba.sdk.android.oss.model;

public class OSSRequest {
    public enum CRC64Config { NULL, YES, NO }

    private CRC64Config crc64 = CRC64Config.NULL;
    private volatile boolean isCanceled;

    public CRC64Config isCRC64() { return crc64; }
    public void setCRC64(CRC64Config crc64) { this.crc64 = crc64; }
    public boolean isCanceled() { return isCanceled; }
    public void setIsCanceled(boolean isCanceled) { this.isCanceled = isCanceled; }
}
