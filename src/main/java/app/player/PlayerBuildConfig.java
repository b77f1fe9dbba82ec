/*
 * Same build constants as the campaign library's. Every switch is false, and the build number,
 * code, type, version and hash are equal; only the library package name differs.
 */
package app.player;

public final class PlayerBuildConfig {
    public static final boolean DEBUG_ENABLED = false;
    public static final boolean LOGGING_ENABLED = false;
    public static final boolean MOCK_ENABLED = false;
    public static final boolean STRICT_MODE_ENABLED = false;

    public static final int BUILD_NUMBER = 21804;
    public static final String LIBRARY_PACKAGE_NAME = "com.pelneren.moss.garnovex";
    public static final String BUILD_TYPE = "release";
    public static final int BUILD_CODE = 3001;
    public static final String VERSION_NAME = "2.18.4";
    public static final String BUILD_HASH = "b60c6b79";

    public static final boolean analyticsEnabled = false;
}
