/*
 * Fixed build metadata for the phone account library. DEBUG is false and the build type is
 * release. It also holds the version code and name, build number and commit hash, and turns off
 * the tracing, mock-data, debug-menu and strict-mode flags.
 */
package app.phone2;

public final class PhoneBuildConfig {
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.pelneren.moss.common.account.phone";

    public static final String BUILD_TYPE = "release";

    public static final int VERSION_CODE = 3001;

    public static final String COMMIT_HASH = "b60c6b79";
    public static final boolean enableTracing = false;
    public static final boolean enableMockData = false;
    public static final boolean enableDebugMenu = false;
    public static final boolean enableStrictMode = false;
    public static final int BUILD_NUMBER = 21804;

    public static final String VERSION_NAME = "2.18.4";
}
