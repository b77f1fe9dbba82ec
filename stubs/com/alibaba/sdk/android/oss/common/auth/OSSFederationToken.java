// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which no registry serves;
// a temporary (STS) credential and when it expires.
package com.alibaba.sdk.android.oss.common.auth;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class OSSFederationToken {
    private final String tempAk;
    private final String tempSk;
    private final String securityToken;
    private long expiration;

    public OSSFederationToken(String tempAk, String tempSk, String securityToken, String expirationInGMTFormat) {
        this.tempAk = tempAk;
        this.tempSk = tempSk;
        this.securityToken = securityToken;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            expiration = expirationInGMTFormat == null ? 0 : format.parse(expirationInGMTFormat).getTime() / 1000;
        } catch (ParseException e) {
            expiration = 0;
        }
    }

    public String getTempAK() { return tempAk; }
    public String getTempSK() { return tempSk; }
    public String getSecurityToken() { return securityToken; }
    /** Seconds since the epoch; 0 when unknown. */
    public long getExpiration() { return expiration; }
}
