// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which no registry serves;
// an upload of one file (by Uri) to bucket/objectKey that keeps its progress in recordDirectory.
package com.alibaba.sdk.android.oss.model;

import android.net.Uri;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

public class ResumableUploadRequest extends OSSRequest {
    private final String bucketName;
    private final String objectKey;
    private final Uri uploadUri;
    private final String recordDirectory;
    private ObjectMetadata metadata;
    private boolean deleteUploadOnCancelling = true;
    private OSSProgressCallback<ResumableUploadRequest> progressCallback;

    public ResumableUploadRequest(String bucketName, String objectKey, Uri uploadUri, String recordDirectory) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadUri = uploadUri;
        // Takes recordDirectory as given, where the SDK throws IllegalArgumentException for a
        // record directory that does not exist or is not a directory.
        this.recordDirectory = recordDirectory;
    }

    public String getBucketName() { return bucketName; }
    public String getObjectKey() { return objectKey; }
    public Uri getUploadUri() { return uploadUri; }
    public String getRecordDirectory() { return recordDirectory; }
    public ObjectMetadata getMetadata() { return metadata; }
    public void setMetadata(ObjectMetadata metadata) { this.metadata = metadata; }
    public boolean getDeleteUploadOnCancelling() { return deleteUploadOnCancelling; }
    public void setDeleteUploadOnCancelling(boolean value) { this.deleteUploadOnCancelling = value; }
    public OSSProgressCallback<ResumableUploadRequest> getProgressCallback() { return progressCallback; }
    public void setProgressCallback(OSSProgressCallback<ResumableUploadRequest> callback) { this.progressCallback = callback; }
}
