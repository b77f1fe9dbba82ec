/*
 * Five authentication scheme names kept as string constants, so every caller uses one spelling,
 * such as "Bearer".
 */
package auth;

import org.jetbrains.annotations.NotNull;

public final class AuthSchemes {
    @NotNull
    public static final String BASIC = "Basic";
    @NotNull
    public static final String BEARER = "Bearer";
    @NotNull
    public static final String DIGEST = "Digest";
    @NotNull
    public static final String NEGOTIATE = "Negotiate";
    @NotNull
    public static final String OAUTH = "OAuth";
    /**
     * Created once when the class initializes; it holds no state.
     */
    @NotNull
    public static final AuthSchemes INSTANCE = new AuthSchemes();
}
