/*
 * Build-time constants for a release build, with debug, logging, strict mode, mock data and
 * analytics all disabled. Static final primitives and strings like these are inlined into any code
 * that reads them.
 */
package app.pelrelor;

public final class PelreLorBuildConfig {
    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.pelneren.moss.offline_bundle";

    public static final String BUILD_TYPE = "release";

    public static final int VERSION_CODE = 3001;

    public static final String VERSION_NAME = "2.18.4";
    
    public static final int BUILD_NUMBER = 21804;
    
    public static final String GIT_HASH = "b60c6b79";

    public static final boolean ENABLE_LOGGING = false;

    public static final boolean ENABLE_STRICT_MODE = false;

    public static final boolean ENABLE_MOCK_DATA = false;

    public static final boolean ENABLE_ANALYTICS = false;
}
