// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which no registry serves;
// what a finished upload returns.
package com.alibaba.sdk.android.oss.model;

public class ResumableUploadResult {
    private final String requestId;
    private final String objectKey;
    private final String eTag;
    private final long size;

    public ResumableUploadResult(String requestId, String objectKey, String eTag, long size) {
        this.requestId = requestId;
        this.objectKey = objectKey;
        this.eTag = eTag;
        this.size = size;
    }

    public String getRequestId() { return requestId; }
    public String getObjectKey() { return objectKey; }
    public String getETag() { return eTag; }
    public long getSize() { return size; }

    @Override
    public String toString() {
        return "ResumableUploadResult{objectKey=" + objectKey + ", eTag=" + eTag + ", size=" + size + "}";
    }
}
