/*
 * Resolves a key to a string resource in the given package. The resource name is "agc_" followed
 * by the WalletImpl.countdown encoding of the SHA-256 digest of the key's UTF-8 bytes. The
 * caller's default is returned whenever that name cannot be built, no such resource exists, or
 * reading it fails.
 */
package app.resources2;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ResourceStringResolver implements StringResolver {
    public final Context context;
    public final String packageName;

    public ResourceStringResolver(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public String getStringOrDefault(String key, String defaultValue) {
        String resourceKey = buildResourceKey(key);

        // An empty name means buildResourceKey caught a hashing or encoding failure, so no lookup
        // is attempted.
        if (TextUtils.isEmpty(resourceKey)) {
            return defaultValue;
        }

        int resId = context.getResources().getIdentifier(
                resourceKey,
                "string",
                packageName
        );

        // getIdentifier returns 0 when packageName has no string resource by that name.
        if (resId == 0) {
            return defaultValue;
        }

        try {
            return context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            return defaultValue;
        }
    }

    private static String buildResourceKey(String key) {
        try {
            // A null key throws NullPointerException here, since only encoding and
            // digest-algorithm failures are caught below.
            byte[] digest = sha256Digest(key.getBytes("UTF-8"));
            String encoded = WalletImpl.countdown(digest);
            return "agc_" + encoded;
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static byte[] sha256Digest(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        return digest.digest(data);
    }
}
