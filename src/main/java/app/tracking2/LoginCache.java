/*
 * Keeps one process-wide login session in static volatile fields. saveSession writes every field
 * and stamps savedAtMillis; clearSession nulls the fields and resets the stamp to zero. Readers
 * treat a zero stamp as no session and a stamp older than EXPIRY_MS as expired, and return null in
 * both cases. Only getCredentials also clears the session on expiry; the single-field getters
 * return null and leave the data in place.
 */
package app.tracking2;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
/**
 * In-memory cache for login session data.
 *
 * Cached values are treated as expired once {@link #EXPIRY_MS} has passed since they were saved.
 */
public final class LoginCache {
    // After this duration, cached data is treated as expired.
    public static final long EXPIRY_MS = 30L * 60L * 1000L;
    @Nullable
    public static volatile String accessToken;
    @Nullable
    public static volatile String userId;
    @Nullable
    public static volatile String nickname;
    @Nullable
    public static volatile String avatarUrl;
    @Nullable
    public static volatile String email;
    @Nullable
    public static volatile String region;
    @Nullable
    public static volatile String locale;
    @Nullable
    public static volatile String deviceId;
    /**
     * Zero means nothing is saved; otherwise this holds the System.currentTimeMillis value from
     * the last saveSession.
     */
    public static volatile long savedAtMillis;

    @NotNull
    public static final LoginCache INSTANCE = new LoginCache();
    public static final int STABLE = 8;

    // Default-argument bridge: bits 4..0x80 of the mask leave the matching argument as null.
    public static void saveSession$default(LoginCache cache, String accessToken, String userId, String nickname, String avatarUrl, String email, String region, String locale, String deviceId, int mask, Object marker) {
        // Bits 1 and 2 are never checked, so accessToken and userId always pass through as given.
        // For example, mask 0x0C (4 | 8) nulls nickname and avatarUrl and keeps the rest.
        cache.saveSession(accessToken, userId, (mask & 4) != 0 ? null : nickname, (mask & 8) != 0 ? null : avatarUrl, (mask & 0x10) != 0 ? null : email,
                (mask & 0x20) != 0 ? null : region, (mask & 0x40) != 0 ? null : locale, (mask & 0x80) != 0 ? null : deviceId);
    }

    /**
     * Overwrites all eight fields, nulls included, so any value left out is erased rather than
     * kept; the timestamp is written last.
     */
    public final void saveSession(@Nullable String accessToken, @Nullable String userId, @Nullable String nickname, @Nullable String avatarUrl, @Nullable String email, @Nullable String region, @Nullable String locale, @Nullable String deviceId) {
        INSTANCE.accessToken = accessToken;
        INSTANCE.userId = userId;
        INSTANCE.nickname = nickname;
        INSTANCE.avatarUrl = avatarUrl;
        INSTANCE.email = email;
        INSTANCE.region = region;
        INSTANCE.locale = locale;
        INSTANCE.deviceId = deviceId;
        INSTANCE.savedAtMillis = System.currentTimeMillis();
    }

    /**
     * After this call every getter returns null until saveSession runs again, because
     * savedAtMillis is back to zero.
     */
    public final void clearSession() {
        accessToken = null;
        userId = null;
        nickname = null;
        avatarUrl = null;
        email = null;
        region = null;
        locale = null;
        deviceId = null;
        savedAtMillis = 0L;
    }

    /**
     * Get accessToken + userId.
     *
     * @return Pair(accessToken, userId) or null if missing/expired (will also clear cache when expired).
     */
    @Nullable
    public final Pair<String, String> getCredentials() {
        // The stamp is read once into a local so that both checks see the same value.
        long ts = savedAtMillis;
        if (ts == 0L) return null;
        // The comparison is strictly greater, so a session exactly 1,800,000 ms old still counts
        // as valid.
        if (System.currentTimeMillis() - ts > EXPIRY_MS) {
            clearSession();
            return null;
        }
        // Either element of the pair may be null, since saveSession accepts nulls.
        return TuplesKt.to(accessToken, userId);
    }

    @Nullable
    public final String getAvatarUrl() {
        if (savedAtMillis == 0L) return null;
        // Unlike getCredentials, this getter does not clear an expired session.
        if (System.currentTimeMillis() - savedAtMillis > EXPIRY_MS) return null;
        return avatarUrl;
    }

    @Nullable
    public final String getDeviceId() {
        if (savedAtMillis == 0L) return null;
        if (System.currentTimeMillis() - savedAtMillis > EXPIRY_MS) return null;
        return deviceId;
    }

    @Nullable
    public final String getEmail() {
        if (savedAtMillis == 0L) return null;
        if (System.currentTimeMillis() - savedAtMillis > EXPIRY_MS) return null;
        return email;
    }

    @Nullable
    public final String getNickname() {
        if (savedAtMillis == 0L) return null;
        if (System.currentTimeMillis() - savedAtMillis > EXPIRY_MS) return null;
        return nickname;
    }

    @Nullable
    public final String getRegion() {
        if (savedAtMillis == 0L) return null;
        if (System.currentTimeMillis() - savedAtMillis > EXPIRY_MS) return null;
        return region;
    }

    @Nullable
    public final String getLocale() {
        if (savedAtMillis == 0L) return null;
        if (System.currentTimeMillis() - savedAtMillis > EXPIRY_MS) return null;
        return locale;
    }
}
