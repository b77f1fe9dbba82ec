/*
 * Supplies the current access token and renews it from a refresh token. The static helper lets
 * callers leave out the refresh token, in which case the empty string is used, and the nested
 * class simply forwards to that helper.
 */
package app.account.token;

import org.jetbrains.annotations.Nullable;

import model.TokenBean;

import org.jetbrains.annotations.NotNull;

public interface TokenProvider {
    @Nullable String getToken();

    @Nullable
    TokenBean renewToken(@NotNull String tryRefreshToken);

    // Bit 0 of mask set means tryRefreshToken takes its default value "".
    static TokenBean tokenRenewalSync$default(TokenProvider provider, String tryRefreshToken, int mask, Object marker) {
        // A non-null marker is rejected outright, so only plain calls ever reach the provider.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tokenRenewalSync");
        }
        return provider.renewToken((mask & 1) != 0 ? "" : tryRefreshToken);
    }

    public final static class TokenProviderDefaults {
        public static TokenBean tokenRenewalSync$default(TokenProvider provider, String tryRefreshToken, int mask, Object marker) {
            return TokenProvider.tokenRenewalSync$default(provider, tryRefreshToken, mask, marker);
        }
    }
}
