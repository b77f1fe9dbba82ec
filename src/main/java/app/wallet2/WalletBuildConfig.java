/*
 * Compile-time constants for a release, non-debug build: an application id, a version name and
 * code, a commit id, a channel code and four feature flags.
 */
package app.wallet2;

public final class WalletBuildConfig {
    public static final String APPLICATION_ID = "com.pelneren.moss.business.wallet.api";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "2.18.4";
    public static final String GIT_COMMIT = "b60c6b79";
    
    public static final int VERSION_CODE = 21804;
    public static final int CHANNEL_CODE = 3001;
    
    /**
     * Each of the four flags is false in this build.
     */
    public static final boolean FEATURE_FLAG_1 = false;
    public static final boolean FEATURE_FLAG_2 = false;
    public static final boolean FEATURE_FLAG_3 = false;
    public static final boolean FEATURE_FLAG_4 = false;
}
