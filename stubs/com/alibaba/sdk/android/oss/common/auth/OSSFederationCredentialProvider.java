// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which no registry serves;
// fetches STS tokens through the app's getFederationToken and reuses one until five minutes before
// it expires.
package com.alibaba.sdk.android.oss.common.auth;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.utils.DateUtil;

public abstract class OSSFederationCredentialProvider implements OSSCredentialProvider {
    private volatile OSSFederationToken cachedToken;

    @Override
    public abstract OSSFederationToken getFederationToken() throws ClientException;

    public synchronized OSSFederationToken getValidFederationToken() throws ClientException {
        long now = DateUtil.getFixedSkewedTimeMillis() / 1000;
        if (cachedToken == null || now > cachedToken.getExpiration() - 5 * 60) {
            cachedToken = getFederationToken();
        }
        return cachedToken;
    }

    public OSSFederationToken getCachedToken() { return cachedToken; }
}
