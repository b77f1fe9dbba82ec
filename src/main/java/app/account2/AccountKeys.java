/*
 * Holds the fixed string keys and one error code that name an account repository and the entries
 * stored in it. They appear twice: as interface constants and as identical static fields on a
 * nested holder class, which the interface also exposes through its INSTANCE field. Both copies
 * are compile-time constants, so the two must be kept equal by hand.
 */
package app.account2;

import org.jetbrains.annotations.NotNull;

public interface AccountKeys {

    @NotNull
    String REPO_NAME = "account_repo_v1";
    @NotNull
    String USER_INFO_KEY = "user_info";
    @NotNull
    String USER_WALLET_KEY = "user_wallet";
    @NotNull
    String IS_LOGIN_KEY = "is_login";
    @NotNull
    String PHONE_NUMBER_KEY = "phone_number";
    @NotNull
    String GRANT_PERMISSION_KEY = "grant_user_permission_key";
    @NotNull
    String IS_ANONYMOUS_KEY = "is_anonymous";
    /**
     * Negative sentinel code; the holder class repeats the same value.
     */
    int INVALID_CODE = -1002;

    /**
     * Mirrors every interface constant with the same value so callers can reach them through one
     * shared instance.
     */
    final class AccountKeysImpl {

        @NotNull
        public static final String REPO_NAME = "account_repo_v1";
        @NotNull
        public static final String USER_INFO_KEY = "user_info";
        @NotNull
        public static final String USER_WALLET_KEY = "user_wallet";
        @NotNull
        public static final String IS_LOGIN_KEY = "is_login";
        @NotNull
        public static final String PHONE_NUMBER_KEY = "phone_number";
        @NotNull
        public static final String GRANT_PERMISSION_KEY = "grant_user_permission_key";
        @NotNull
        public static final String IS_ANONYMOUS_KEY = "is_anonymous";
        public static final int INVALID_CODE = -1002;

        public static final AccountKeysImpl INSTANCE = new AccountKeysImpl();
    }

    @NotNull
    AccountKeysImpl INSTANCE = AccountKeysImpl.INSTANCE;
}
