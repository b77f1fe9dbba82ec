// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which no registry serves;
// headers stored with an object.
package com.alibaba.sdk.android.oss.model;

import java.util.HashMap;
import java.util.Map;

public class ObjectMetadata {
    private final Map<String, String> metadata = new HashMap<>();

    public String getContentDisposition() { return metadata.get("Content-Disposition"); }
    public void setContentDisposition(String value) { metadata.put("Content-Disposition", value); }
    public Map<String, String> getRawMetadata() { return metadata; }
}
